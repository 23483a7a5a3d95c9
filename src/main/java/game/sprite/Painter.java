/*
 * Wraps a MIDP Graphics object so callers draw in logical units: public methods multiply
 * coordinates and sizes by Counter2.getScale() before drawing, and divide pixel values back by it
 * when reporting translation or image size. Each drawing call fetches the Graphics through
 * GraphicsAccess.getGraphics(this) and passes it to a private helper. That helper forwards to the
 * Graphics method only when a static level or state from another class passes a comparison. When
 * the check fails the call is dropped, and the size and translation readers yield 0. Colour set by
 * setColor or fillColoredRect stays on the Graphics for later fills and lines.
 */
package game.sprite;

import engine.EngineState;
import engine.render.ClipState;
import engine.render.DrawState;
import engine.state.ViewState;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.BufferUtils;
import main.GraphicsAccess;

public final class Painter {

    public static int instance = 1;
    public Graphics graphics;

    /**
     * Integer division truncates, so a pixel translation of 25 at scale 2 reads back as 12. After
     * translate(5, 0) from the origin at scale 2, the translation is 10 and this returns 5.
     */
    public final int getX() {
        return translateX(GraphicsAccess.getGraphics(this)) / Counter2.getScale();
    }

    public final int getY() {
        return translateY(GraphicsAccess.getGraphics(this)) / Counter2.getScale();
    }

    /**
     * Graphics translation accumulates, so each call shifts from the current offset; translate(-x,
     * -y) at the same scale undoes it.
     */
    public final void translate(int x, int y) {
        final int scaleX = Counter2.getScale();
        final int scaleY = Counter2.getScale();
        Painter.translateIfOk(GraphicsAccess.getGraphics(this), scaleX * x, scaleY * y);
    }

    /**
     * Unlike fillRect, this passes the unscaled arguments to Config.fillRect, and drawRect builds
     * its outline from it.
     */
    public final void fillArea(int x, int y, int width, int height) {
        Config.fillRect(this, x, y, width, height);
    }

    public final void setColor(int color) {
        Painter.applyColor(GraphicsAccess.getGraphics(this), color);
    }

    public final void setClip(int x, int y, int width, int height) {
        Painter.applyClip(GraphicsAccess.getGraphics(this), x * Counter2.getScale(), y * Counter2.getScale(), width * Counter2.getScale(), height * Counter2.getScale());
    }

    public final void fillRect(int x, int y, int width, int height) {
        Painter.fillRectIfOk(GraphicsAccess.getGraphics(this), x * Counter2.getScale(), y * Counter2.getScale(), width * Counter2.getScale(), height * Counter2.getScale());
    }

    /**
     * The colour is applied before the fill so the rectangle uses it, and it remains set on the
     * Graphics afterwards.
     */
    public final void fillColoredRect(int x, int y, int w, int h, int color) {
        Painter.applyColor(GraphicsAccess.getGraphics(this), color);
        Painter.fillRectIfOk(GraphicsAccess.getGraphics(this), x * Counter2.getScale(), y * Counter2.getScale(), w * Counter2.getScale(), h * Counter2.getScale());
    }

    /**
     * Draws a rectangle outline as four one-unit strips through fillArea. The bottom strip
     * is width + 1 wide so that it also covers the bottom-right corner, which the right strip,
     * height units long, stops short of.
     */
    public final void drawRect(int x, int y, int width, int height) {
        this.fillArea(x, y, 1, height);
        this.fillArea(x + width, y, 1, height);
        this.fillArea(x, y, width, 1);
        this.fillArea(x, y + height, width + 1, 1);
    }

    /**
     * The products are truncated toward zero by the int cast, so at scale 3 an x of 1.5 lands on
     * pixel 4. A null image is skipped.
     */
    public final void drawImage(Image image, float x, float y, int anchor) {
        if (image != null) {
            Painter.drawImageIfOk(GraphicsAccess.getGraphics(this), image, (int) (Counter2.getScale() * x), (int) (Counter2.getScale() * y), anchor);
        }
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        if (image != null) {
            Painter.drawImageIfOk(GraphicsAccess.getGraphics(this), image, x * Counter2.getScale(), y * Counter2.getScale(), anchor);
        }
    }

    /**
     * drawRegionVia forwards to the nine-argument overload only when EngineState.getLevel() is at
     * least 0, so that overload's own scaling and guard also apply.
     */
    public final void drawRegion(Image image, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image != null) {
            Painter.drawRegionVia(this, image, 0, srcY, width, height, transform, x, y, anchor);
        }
    }

    /**
     * Coordinates and sizes are multiplied by the scale, while the transform and the
     * anchor are passed through unchanged.
     */
    public final void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (image != null) {
            Painter.drawRegionIfOk(GraphicsAccess.getGraphics(this), image, srcX * Counter2.getScale(), srcY * Counter2.getScale(), width * Counter2.getScale(), height * Counter2.getScale(), transform, x * Counter2.getScale(), y * Counter2.getScale(), anchor);
        }
    }

    public final void drawLineScaled(int x1, int y1, int x2, int y2) {
        Painter.drawLineIfOk(GraphicsAccess.getGraphics(this), x1 * Counter2.getScale(), y1 * Counter2.getScale(), x2 * Counter2.getScale(), y2 * Counter2.getScale());
    }

    /**
     * Returns the width in logical units: a 33-pixel image at scale 2 gives 16, while imageWidth
     * returns the raw 33.
     */
    public static int scaledWidth(final Image image) {
        return widthOrZero(image) / Counter2.getScale();
    }

    public static int scaledHeight(final Image image) {
        return heightOrZero(image) / Counter2.getScale();
    }

    public static int imageWidth(final Image image) {
        return widthOrZero(image);
    }

    public static int imageHeight(final Image image) {
        return heightOrZero(image);
    }

    /**
     * Scales each 8-bit channel by 0.4, truncates it and sets the alpha byte to 0xFF. For
     * 0xFF8040, red 255 becomes 102 (0x66), green 128 becomes 51.2 and then 51 (0x33), and blue 64
     * becomes 25.6 and then 25 (0x19). The result is 0xFF663319.
     */
    public static int darken(int n) {
        BufferUtils.reset();
        float red = n >> 16 & 0xFF;
        float green = n >> 8 & 0xFF;
        float blue = n & 0xFF;
        float darkRed = 0.4F * red;
        float darkGreen = 0.4F * green;
        float darkBlue = 0.4F * blue;
        if (darkRed > 255.0f) {
            darkRed = 255.0f;
        }
        if (darkRed < 0.0f) {
            darkRed = 0.0f;
        }
        if (darkGreen > 255.0f) {
            darkGreen = 255.0f;
        }
        if (darkGreen < 0.0f) {
            darkGreen = 0.0f;
        }
        if (darkBlue < 0.0f) {
            darkBlue = 0.0f;
        }
        if (darkBlue > 255.0f) {
            darkBlue = 255.0f;
        }
        // The parameter is reused to hold the shifted red channel, and the low byte is cleared
        // before blue is ORed in.
        n = ((int)darkRed << 16 & 0xFF0000);
        return ((0xFF000000 | n | (int)darkGreen << 8 & 0xFF00) & 0xFFFFFF00 | ((int)darkBlue & 0xFF));
    }

    /**
     * Each helper below calls Graphics only when its guard passes, and the comparisons differ:
     * some accept 0, others require a strictly positive or negative value.
     */
    private static void fillRectIfOk(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (Config.getCount() >= 0) {
            graphics.fillRect(n, n2, n3, n4);
        }
    }

    private static void drawImageIfOk(final Graphics graphics, final Image image, final int n, final int n2, final int n3) {
        if (BufferUtils.getState() < 0) {
            graphics.drawImage(image, n, n2, n3);
        }
    }

    private static void drawRegionIfOk(final Graphics graphics, final Image image, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (DrawState.getLevel() > 0) {
            graphics.drawRegion(image, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    private static void applyColor(final Graphics graphics, final int n) {
        if (Config.getCount() > 0) {
            graphics.setColor(n);
        }
    }

    private static void applyClip(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (ClipState.getLevel() >= 0) {
            graphics.setClip(n, n2, n3, n4);
        }
    }

    private static void drawLineIfOk(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (Config.getCount() > 0) {
            graphics.drawLine(n, n2, n3, n4);
        }
    }

    /**
     * The image must be non-null whenever the guard passes, since getWidth is called on it
     * directly.
     */
    private static int widthOrZero(final Image image) {
        int width;
        if (BufferUtils.getState() < 0) {
            width = image.getWidth();
        } else {
            width = 0;
        }
        return width;
    }

    private static int heightOrZero(final Image image) {
        int height;
        if (EngineState.getLevel() >= 0) {
            height = image.getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    private static void translateIfOk(final Graphics graphics, final int n, final int n2) {
        if (DrawState.getLevel() >= 0) {
            graphics.translate(n, n2);
        }
    }

    /**
     * Both translation readers return 0 when their guard fails, so getX and getY then also return
     * 0.
     */
    private static int translateX(final Graphics graphics) {
        int result;
        if (BufferUtils.getState() <= 0) {
            result = graphics.getTranslateX();
        } else {
            result = 0;
        }
        return result;
    }

    private static int translateY(final Graphics graphics) {
        int result;
        if (ViewState.getLevel() >= 0) {
            result = graphics.getTranslateY();
        } else {
            result = 0;
        }
        return result;
    }

    private static void drawRegionVia(final Painter painter, final Image image, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (EngineState.getLevel() >= 0) {
            // the first coordinate is always passed on as 0
            painter.drawRegion(image, 0, n2, n3, n4, n5, n6, n7, n8);
        }
    }
}
