/*
 * Draws decorative frames and the soft-key bar onto a Painter, using shared static colours and
 * images. A static initializer loads six frame images before any drawing, building each file name
 * from decoded text and an index. drawBorderA outlines, fills and highlights a frame with a gap on
 * the top and bottom edges, then places the six images at the corners and mid-edges. drawBorderC
 * and drawBorderD draw simpler panels. drawSoftKeys places up to three labelled keys along the
 * bottom bar.
 */
package ui;

import game.Node2;
import game.sprite.Counter2;
import game.sprite.Font;
import game.sprite.Painter;
import javax.microedition.lcdui.Image;
import main.BufferUtils;
import main.BinaryStreams;
import main.Skin;

public final class FrameRenderer {
    /**
     * Fill used by drawBorderA while the layout flag is positive; otherwise that fill is 0.
     */
    private static int fillColor;
    private static Image[] cornerImages;
    private static final short[] encodedText = {2113, 2051, 2063, 2055, 2048, 2087, 2051, 2063, 2057, 2059, 2113, 2051, 2071, 2106, 2059, 2070, 2074, 2075, 2076, 2059, 2140, 2058, 2057, 2049, 2061, 1401, 1319, 1337, 1328, 3048, 2986, 2982, 2990, 2985, 2958, 2986, 2982, 2976, 2978, 3048, 2986, 3006, 2963, 2978, 3007, 2995, 2994, 2997, 2978, 3061, 2979, 2980, 2991, 2978, 2980, 2988, 3049, 2999, 2985, 2976};
    public static int frameInset;

    private static Image loadImage(final String file) {
        return (BinaryStreams.getScore() > 0) ? game.sprite.Board.loadImageSafe(file) : null;
    }

    /**
     * Top and bottom bars leave a central gap for the mid-edge images: with w=200, (w-36)/2 is 82,
     * so the left bar runs from x+18 to x+68 and the right bar starts at x+132, a 64-pixel gap
     * around x+100.
     */
    public static void drawBorderA(final int x, final int y, final int w, final int h, final Painter g) {
        BufferUtils.setColor(g, 9340251);
        Counter2.drawRect(g, x + 18, y, (w - 36) / 2 - 32, h);
        Counter2.drawRect(g, x + 18 + (w - 36) / 2 + 32, y, (w - 36) / 2 - 22, h);
        Counter2.drawRect(g, x, y + 8, w, h - 17);
        BufferUtils.setColor(g, Board.screen.layout.hasValue() > 0 ? fillColor : 0);
        Shapes.fillRect(g, x + 18, y + 3, (w - 36) / 2 - 32, h - 4);
        Shapes.fillRect(g, x + 18 + (w - 36) / 2 + 31, y + 3, (w - 38) / 2 - 22, h - 4);
        Shapes.fillRect(g, x + 1, y + 6, w - 1, h - 11);
        BufferUtils.setColor(g, 14667919);
        Shapes.fillRect(g, x + 18, y + 1, (w - 36) / 2 - 32, 2);
        Shapes.fillRect(g, x + 18 + (w - 36) / 2 + 32, y + 1, (w - 36) / 2 - 12, 2);
        Shapes.fillRect(g, x + 18, y + h - 2, (w - 36) / 2 - 31, 2);
        Shapes.fillRect(g, x + 18 + (w - 36) / 2 + 32, y + h - 2, (w - 36) / 2 - 31, 2);
        Shapes.fillRect(g, x + 1, y + 11, 2, h - 18);
        Shapes.fillRect(g, x + w - 2, y + 11, 2, h - 18);
        // The six images go to four corners, offset a few pixels outside the frame, and to the
        // midpoints of the top and bottom edges.
        drawCorner(g, imagesOrNull()[0], x - 3, y - 2, 20);
        drawCorner(g, imagesOrNull()[2], x + w + 3, y - 2, Board.screen.layout.getCornerAnchor());
        drawCorner(g, imagesOrNull()[1], x - 3, y + h + 3, BinaryStreams.getFlag());
        drawCorner(g, imagesOrNull()[3], x + w + 4, y + h + 2, BinaryStreams.getLimit());
        drawCorner(g, imagesOrNull()[4], x + w / 2, y, BinaryStreams.getCenterAnchor());
        drawCorner(g, imagesOrNull()[5], x + w / 2, y + h + 1, Skin.getBottomAnchor());
    }

    // Draws the left, middle and right soft keys; the selected one gets the highlighted background.
    public static void drawSoftKeys(final Painter g, final Node2 left, final Node2 middle, final Node2 right) {
        final Font font = Board.screen.layout.getFont();
        // A key whose label measures zero width is skipped entirely.
        if (left != null && BinaryStreams.getLabelWidth(font, Board.softKeys.getIndex(left)) > 0) {
            // A key with positive x and y draws its own image; otherwise it gets a standard icon
            // and a text label.
            if (Counter2.xOf(left) > 0 && Counter2.yOf(left) > 0) {
                Board.softKeys.drawImageAt(left, g);
            }
            else {
                // The active icon marks the key whose slot (0 left, 1 middle, 2 right) equals the
                // layout code; the text is drawn 7 pixels below the icon's top (barHeight-1 versus
                // barHeight+6 above the bottom).
                drawCorner(g, (Board.screen.layout.getCode() == 0) ? Skin.getActiveIcon() : Skin.getIcon(), 1, Board.softKeys.getCount() - Skin.getBarHeight() - 1, 0);
                Board.renderer.textPainter.drawText(font, g, Board.softKeys.getIndex(left), 35, Board.softKeys.getCount() - Skin.getBarHeight() + 3 + 3, 2);
            }
        }
        if (middle != null && BinaryStreams.getLabelWidth(font, Board.softKeys.getIndex(middle)) > 0) {
            if (Counter2.xOf(middle) > 0 && Counter2.yOf(middle) > 0) {
                Board.softKeys.drawImageAt(middle, g);
            }
            else {
                drawCorner(g, (Board.screen.layout.getCode() == 1) ? Skin.getActiveIcon() : Skin.getIcon(), BufferUtils.getCenterX() - 35, Board.softKeys.getCount() - Skin.getBarHeight() - 1, 0);
                Board.renderer.textPainter.drawText(font, g, Board.softKeys.getIndex(middle), BufferUtils.getCenterX(), Board.softKeys.getCount() - Skin.getBarHeight() + 3 + 3, 2);
            }
        }
        if (right != null && BinaryStreams.getLabelWidth(font, Board.softKeys.getIndex(right)) > 0) {
            if (Counter2.xOf(right) <= 0 || Counter2.yOf(right) <= 0) {
                // The icon starts 71 pixels from the right edge and its label is drawn 35 from it,
                // so the label's horizontal position relative to the icon matches the left and
                // middle keys.
                drawCorner(g, (Board.screen.layout.getCode() == 2) ? Skin.getActiveIcon() : Skin.getIcon(), Board.screen.layout.getWidth() - 71, Board.softKeys.getCount() - Skin.getBarHeight() - 1, 0);
                Board.renderer.textPainter.drawText(font, g, Board.softKeys.getIndex(right), Board.screen.layout.getWidth() - 35, Board.softKeys.getCount() - Skin.getBarHeight() + 3 + 3, 2);
            }
            else {
                Board.softKeys.drawImageAt(right, g);
            }
        }
    }

    /**
     * The two pairs of outlines overlap so the corners look cut off. One tile then fills all four
     * corners, drawn plainly at the top-left and with transform codes 2, 1 and 3 at the others.
     */
    public static void drawBorderC(final int x, final int y, final int w, final int h, final Painter g) {
        BufferUtils.setColor(g, 13524492);
        Counter2.drawRect(g, x + 6, y, w - 12, h);
        Counter2.drawRect(g, x, y + 6, w, h - 12);
        Counter2.drawRect(g, x + 7, y + 1, w - 14, h - 2);
        Counter2.drawRect(g, x + 1, y + 7, w - 2, h - 14);
        BufferUtils.setColor(g, 14338484);
        Shapes.fillRect(g, x + 8, y + 2, w - 16, h - 3);
        Shapes.fillRect(g, x + 2, y + 8, w - 3, h - 14);
        drawCorner(g, BinaryStreams.getImage()[2], x, y, 20);
        drawFill(g, BinaryStreams.getImage()[2], 0, 0, 16, 16, 2, x + w + 1, y, Board.screen.layout.getCornerAnchor());
        drawFill(g, BinaryStreams.getImage()[2], 0, 0, 16, 16, 1, x, y + h + 1, BinaryStreams.getFlag());
        drawFill(g, BinaryStreams.getImage()[2], 0, 0, 16, 16, 3, x + w + 1, y + h + 1, BinaryStreams.getLimit());
    }

    /**
     * Returns the encoded table only while the soft keys report loaded, else null; callers index
     * the result directly.
     */
    private static short[] shortsOrNull() {
        return (Board.softKeys.isLoaded() > 0) ? encodedText : null;
    }

    /**
     * Gives the corner image array only while the layout flag is positive, else null; callers
     * index the result directly.
     */
    private static Image[] imagesOrNull() {
        return (Board.screen.layout.hasValue() > 0) ? cornerImages : null;
    }

    /**
     * Draws nothing while the score is negative.
     */
    private static void drawCorner(final Painter g, final Image img, final int x, final int y, final int anchor) {
        if (BinaryStreams.getScore() >= 0) {
            g.drawImage(img, x, y, anchor);
        }
    }

    // Always draws the 16x16 region at the image origin, whatever source area is passed.
    private static void drawFill(final Painter g, final Image img, final int srcX, final int srcY, final int width, final int height, final int transform, final int x, final int y, final int anchor) {
        if (Skin.getMode() <= 0) {
            g.drawRegion(img, 0, 0, 16, 16, transform, x, y, anchor);
        }
    }

    /**
     * Drawing the inner rectangle one pixel smaller over the outer one leaves a one-pixel border
     * in the first colour.
     */
    public static void drawBorderD(final int x, final int y, final int w, final int h, final Painter g) {
        BufferUtils.setColor(g, 6702080);
        Shapes.fillRect(g, x, y, w, h);
        BufferUtils.setColor(g, 14338484);
        Shapes.fillRect(g, x + 1, y + 1, w - 2, h - 2);
    }

    static {
        fillColor = 15787715;
        cornerImages = new Image[6];
        // Fills the six slots with images whose names are a decoded prefix, the number i+1 and a
        // decoded suffix, giving indices 1 to 6.
        for (int i = 0; i < imagesOrNull().length; ++i) {
            imagesOrNull()[i] = loadImage(BinaryStreams.toText(BinaryStreams.append(Counter2.appendNumber(new StringBuilder(Board.softKeys.decode(shortsOrNull(), 0, 25, 2158)), i + 1), Counter2.decode(shortsOrNull(), 25, 4, 1367))));
        }
        // Public constant set here but not read in these methods.
        frameInset = 24;
        loadImage(Counter2.decode(shortsOrNull(), 29, 31, 3015));
    }
}
