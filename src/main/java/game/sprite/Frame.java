package game.sprite;

import javax.microedition.lcdui.Image;
import main.BufferUtils;
import main.ImageCache;

/**
 * Image frame.
 */
public final class Frame {
    public Image image;
    public int width;
    public int frameHeight;
    public int frameCount;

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
            this.width = Counter2.getFrames()[index][0];
            // frameCount is column [1] divided by column [2]; a zero in column [2] throws
            // ArithmeticException.
            this.frameCount = Counter2.getFrames()[index][1] / Counter2.getFrames()[index][2];
            this.frameHeight = Counter2.getFrames()[index][2];
        }
    }

    public Frame(Image image, int width, int count) {
        if (image != null) {
            this.image = image;
            this.width = width;
            this.frameCount = count;
            // The frame height is the image height split into count rows, or zero in mode above zero;
            // count of zero throws ArithmeticException.
            this.frameHeight = (main.BufferUtils.getMode() > 0 ? 0 : image.getHeight()) / count;
            if (Game.instance2.getIndex(this) <= 0) {
                this.frameHeight = 1;
            }
        }
    }

    public final void render(int i, int x, int y, int transform, int anchor, Painter painter) {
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
                int srcY = i * Counter2.getCount(this);
                int width = BufferUtils.getCount(this);
                int height = Counter2.getCount(this);
                if (Config.getCount() > 0) {
                    painter.drawRegion(image, 0, srcY, width, height, transform, x, y, anchor);
                }
            }
        } catch (Exception e) {
        }
    }
}
