/*
 * Draws regions of the image that AmountHelper returns for this renderer, and draws only while the
 * view state is positive. On every tick that is a multiple of 1000, it refreshes two cached
 * positions from the display's X for this renderer.
 */
package game.sprite;

import javax.microedition.lcdui.Image;
import main.AmountHelper;

public final class FrameRenderer {
    public Image image;
    public int frameCount;
    /**
     * Both cached positions stay 0 until a draw call lands on a tick that is a multiple of 1000.
     */
    public int anchorY;
    public int accumulatedX;

    public FrameRenderer(Image image, int frameCount) {
        this.image = image;
        this.frameCount = frameCount;
        this.anchorY = 0;
        this.accumulatedX = 0;
    }

    /**
     * Returns the image's scaled width only while the display count is non-negative, otherwise 0.
     */
    private static int nonNegativeOrZero(Image image) {
        return Game.display.getCount() >= 0 ? Painter.scaledWidth(image) : 0;
    }

    /**
     * Passes its arguments to drawRegion unchanged when the view state is above 0; at 0 or below
     * it draws nothing.
     */
    private static void drawOrSkip(Painter painter, Image tilesheet, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (Game.context.view.getState() > 0) {
            painter.drawRegion(tilesheet, srcY, width, height, transform, x, y, anchor);
            return;
        }
    }

    public final void drawRow(Painter painter, int dest_x, int dest_y, int w, int h) {
        Image sheet = AmountHelper.getImage(this);
        int width = nonNegativeOrZero(AmountHelper.getImage(this));
        Image heightSource = AmountHelper.getImage(this);
        // Height falls back to 0 when the settings mode is negative.
        int height = Game.context.settings.getMode() >= 0 ? Painter.scaledHeight(heightSource) : 0;
        // Uses source y 0 and the computed width and height, then fills the remaining drawOrSkip
        // slots with dest_x, dest_y, w and h.
        drawOrSkip(painter, sheet, 0, width, height, dest_x, dest_y, w, h);

        // Refresh the cached positions once every 1000 ticks
        if (Counter2.getTick() % 1000 == 0) {
            // Tick 0 also triggers this, and anchorY always ends one above accumulatedX.
            anchorY = Game.display.getX(this) + 1;
            accumulatedX = Game.display.getX(this);
        }
    }

    public final void drawTile(Painter painter, int dest_x, int sx, int sy, int w, int h, int tileIndex, int rotation) {
        // Skips everything, including the refresh, only when the scaled width is exactly 1; a
        // negative display count gives 0, which still draws.
        if (nonNegativeOrZero(AmountHelper.getImage(this)) != 1) {
            // The source y is sx times h, so sx 3 with h 16 gives 48.
            drawOrSkip(painter, AmountHelper.getImage(this), sx * h, h, tileIndex, dest_x, sy, w, rotation);

            if (Counter2.getTick() % 1000 == 0) {
                anchorY = Game.display.getX(this) + 1;
                accumulatedX = Game.display.getX(this);
            }
        }
    }
}
