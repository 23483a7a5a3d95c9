package game.sprite;

import javax.microedition.lcdui.Image;
import main.BufferUtils;
import main.ImageCache;

/**
 * Image frame.
 */
public final class Frame {
    public Image image;
    public int instance;
    public int anchorY;
    public int instance2;

    /**
     * Fields stay at defaults when the image is missing or the config count is zero, so callers
     * must check image for null.
     */
    public Frame(int index) {
        Image image = null;
        if (Config.getCount() > 0) {
            image = Icons.getItem(index);
        }
        if (image != null) {
            this.image = image;
            this.instance = Counter2.getFrames()[index][0];
            // instance2 is column [1] divided by column [2]; a zero in column [2] throws
            // ArithmeticException.
            this.instance2 = Counter2.getFrames()[index][1] / Counter2.getFrames()[index][2];
            this.anchorY = Counter2.getFrames()[index][2];
        }
    }

    public Frame(Image image, int i, int i3) {
        if (image != null) {
            this.image = image;
            this.instance = i;
            this.instance2 = i3;
            // The frame height is the image height split into i3 rows, or zero in mode above zero;
            // i3 of zero throws ArithmeticException.
            this.anchorY = (main.BufferUtils.getMode() > 0 ? 0 : image.getHeight()) / i3;
            if (Game.instance2.getIndex(this) <= 0) {
                this.anchorY = 1;
            }
        }
    }

    public final void render(int i, int fromY, int toY, int toX, int fromX, Painter painter) {
        try {
            if (ImageCache.getImage(this) != null) {
                // Clamps the requested frame index to the last frame, so larger indices draw
                // that last frame.
                if (i >= Game.instance2.getIndex(this)) {
                    i = Game.instance2.getIndex(this) - 1;
                }
                Image image = ImageCache.getImage(this);
                // Source Y is the frame index times the per-frame count, for example 2 times 16
                // gives 32.
                int minY = i * Counter2.getCount(this);
                int y = BufferUtils.getCount(this);
                int width = Counter2.getCount(this);
                if (Config.getCount() > 0) {
                    painter.drawRegion(image, 0, minY, y, width, toX, fromY, toY, fromX);
                }
            }
        } catch (Exception e) {
        }
    }
}
