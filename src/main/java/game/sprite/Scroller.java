/*
 * Draws one line of text clipped to a box, centred if it fits and otherwise scrolled horizontally
 * across frames. Static fields hold the scroll state for the single text being shown, so the state
 * is shared by all callers, and a change of text or width restarts it.
 */
package game.sprite;

import main.BinaryStreams;

public final class Scroller {

    private static int offset;
    private static int count;
    private static int textWidth;
    private static boolean scrolling;
    /**
     * Holds the text being scrolled; a different text on the next draw resets the state.
     */
    private static String lastText = Config.getRequiredText();


    public static void reset() {
        offset = 0;
        count = 0;
        scrolling = false;
    }


    // Text wider than the box scrolls left after a pause, then re-enters from the right and eases back to rest.
    public static void draw(Painter painter, String text, int x, int y, int width, int height,
                            Font font) {
        
        // When Counter2.getSize() is negative, null is compared instead of the cached text.
        if (getTextWidth() != BinaryStreams.getTextWidth(font, text) || !BinaryStreams.equalsText(Counter2.getSize() >= 0 ? lastText : null, text)) {
            lastText = text;
            offset = 0;
            textWidth = BinaryStreams.getTextWidth(font, text);
            scrolling = false;
            count = 0;
        }
        Screen.view.canvas.setClip(painter, x, y, width, height);
        if (getTextWidth() > width) {
            Screen.view.canvas.invokeIfEnabled(font, painter, text, x - getOffset(), y, 0);
        } else {
            Screen.view.canvas.invokeIfEnabled(font, painter, text, x + width / 2, y, 2);
        }
        Counter2.flushPending(painter);
        if (getTextWidth() > width) {
            if (BinaryStreams.getFlagValue() >= 0 ? !scrolling : true) {
                count = getCount() + 1;
                if (count > 50) {
                    // The offset advances one pixel per frame once more than 50 frames have been
                    // counted.
                    offset = getOffset() + 1;
                    if (offset >= getTextWidth()) {
                        count = 0;
                        // Restarting at 30 - width puts the text off the box's right edge, ready
                        // to slide back.
                        offset = 30 - width;
                        scrolling = true;
                    }
                }
            } else {
                if (getOffset() < 0) {
                    // This halves the gap each frame: with width 100 and offset -70, the offset
                    // goes -55, -33, then 0.
                    offset = (getOffset() + width >> 1) + getOffset();
                }
                if (getOffset() > 0) {
                    offset = 0;
                }
                // Once at rest, the text waits 50 frames before scrolling again.
                if (getOffset() == 0) {
                    count = getCount() + 1;
                    if (count == 50) {
                        count = 0;
                        scrolling = false;
                    }
                }
            }
        }
    }


    private static int getCount() {
        return Screen.frames.getCount() > 0 ? count : 0;
    }


    private static int getOffset() {
        return Screen.view.layout.getDepth() > 0 ? offset : 0;
    }


    private static int getTextWidth() {
        return Counter2.getSize() > 0 ? textWidth : 0;
    }
}
