package game.sprite;

import main.BinaryStreams;

public final class Scroller {

    private static int offset;
    private static int count;
    private static int anchor;
    private static boolean scrolling;
    private static String title = Config.getRequiredText();


    public static void reset() {
        offset = 0;
        count = 0;
        scrolling = false;
    }


    // Text wider than the box scrolls left after a pause, then re-enters from the right and eases back to rest.
    public static void draw(Painter painter, String text, int x, int y, int width, int height,
                            Font update) {
        
        // Any change in measured width or text restarts the cycle from rest, so a new label never
        // inherits a stale scroll position.
        if (getAnchor() != BinaryStreams.getTextWidth(update, text) || !BinaryStreams.equalsText(Counter2.getSize() >= 0 ? title : null, text)) {
            title = text;
            offset = 0;
            anchor = BinaryStreams.getTextWidth(update, text);
            scrolling = false;
            count = 0;
        }
        Screen.view.canvas.render(painter, x, y, width, height);
        // Only text wider than the box scrolls; narrower text is centred with alignment mode 2.
        if (getAnchor() > width) {
            Screen.view.canvas.invokeIfEnabled(update, painter, text, x - getOffset(), y, 0);
        } else {
            Screen.view.canvas.invokeIfEnabled(update, painter, text, x + width / 2, y, 2);
        }
        Counter2.flushPending(painter);
        if (getAnchor() > width) {
            if (BinaryStreams.getFlagValue() >= 0 ? !scrolling : true) {
                count = getCount() + 1;
                // About 50 calls pass before scrolling starts, one pixel per call afterwards.
                if (count > 50) {
                    offset = getOffset() + 1;
                    if (offset >= getAnchor()) {
                        count = 0;
                        // Once fully scrolled off, text restarts at 30 - width, e.g. -170 for
                        // width 200, left of rest.
                        offset = 30 - width;
                        scrolling = true;
                    }
                }
            } else {
                if (getOffset() < 0) {
                    // Each call moves a negative offset halfway toward rest: -170 with width 200
                    // becomes -155.
                    offset = (getOffset() + width >> 1) + getOffset();
                }
                // Clamping positive values to zero stops the ease-in from overshooting rest.
                if (getOffset() > 0) {
                    offset = 0;
                }
                if (getOffset() == 0) {
                    count = getCount() + 1;
                    // After about 50 calls at rest the scroll cycle begins again.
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


    private static int getAnchor() {
        return Counter2.getSize() > 0 ? anchor : 0;
    }
}
