package game.sprite;

import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BinaryStreams;
import main.Screen;

/**
 * A dialog-style panel drawn as one tile: a framed box with an optional bobbing icon, a count
 * badge, a list of text lines with per-line color and alignment, and page-indicator dots. Static
 * countdown timestamps are shared by every instance.
 */
public final class Bounds extends ChatBuffer implements Renderable {

    private static long lastFrameMillis;   // time read on the latest countdown check
    private static long frameBaseMillis;   // time of the last countdown tick
    private String[] labels;
    public int title = 100;
    public int visibleCount;
    private int selected;
    private int offsetY;
    private int offsetX;
    private int overflow;
    private Image cachedImage;
    private int pending;
    public int totalCount;
    public int amount;
    public Body body;
    public Node2 display;

    @Override
    public final void drawTile(Painter g) {
        if (!AmountHelper.isHidden(AmountHelper.getScreen())
                || !Screen.isReady(AmountHelper.getScreen())) {
            Counter2.flushPainter(g);

            int drawX = AmountHelper.getX(this);
            int drawY = BinaryStreams.getY(this);
            // Two extra pixels widen the frame beyond the content width. The lines and dots are
            // still centered on the unwidened width or on half of this one.
            int drawW = Counter2.getWidth(this) + 2;
            int drawH = Game.canvas.getHeight(this);

            // The panel is drawn only at a positive on-screen position, unless the locked mode
            // forces it.
            if (drawX > 0 && drawY > 0
                    || Counter2.isLocked(Counter2.getMode())) {

                BinaryStreams.drawPanel(g, drawX, drawY, drawW, drawH, 0xFFFFFF, false);

                // icon, bobbing by one pixel
                if (BinaryStreams.getIconName(this) != null) {
                    // The offset is 1 for phases 0 to 2 of every ten and 0 for the other seven, so
                    // the icon and badge move down by one pixel together for three phases in ten.
                    int blink = (Counter2.getPhase() % 10 > 2) ? 0 : 1;
                    Game.canvas.drawImage(
                            g,
                            BinaryStreams.getImage(BinaryStreams.getIconName(this)),
                            AmountHelper.getX(this) + 14,
                            BinaryStreams.getY(this) + blink,
                            0,
                            BinaryStreams.getSlotColor()
                    );
                }

                // count badge
                if (getCount(this) != 0) {
                    int blink = (Counter2.getPhase() % 10 > 2) ? 0 : 1;
                    int count = getCount(this);
                    int left = AmountHelper.getX(this);
                    Game.canvas.drawNumber(
                            g,
                            count,
                            drawW / 2 + left,
                            BinaryStreams.getY(this)
                                    + Game.canvas.getHeight(this) - 15 + blink,
                            0,
                            AmountHelper.getSlotColor()
                    );
                }

                if (Game.hud.screen.getTitleFont() != null) {
                    // The clip leaves out the bottom 16 pixels so that scrolled text cannot cover
                    // the page dots. The translate then shifts content up by the title font
                    // height.
                    Game.view.screen.setClip(g, drawX, drawY, drawW, drawH - 16);
                    Game.hud.screen.translate(
                            g,
                            0,
                            -Counter2.getFontHeight(Game.hud.screen.getTitleFont())
                    );
                }

                int savedX = 0;
                int savedY = 0;
                // The saved translation is restored once the lines are drawn, so the list-only
                // offset does not move the dots. The clip here is one pixel lower and one pixel
                // shorter again.
                if (BinaryStreams.isActive(this)) {
                    savedX = BinaryStreams.getTranslateX(g);
                    savedY = Game.view.screen.getTranslateY(g);

                    Game.view.screen.setClip(g, drawX, drawY + 1, drawW, drawH - 17);
                    Game.hud.screen.translate(g, 0, -Config.getLineHeight());
                }

                // text lines; a color id stays in effect for the following plain lines
                int lastColor = -1;
                for (int i = 0; i < Screen.getItems(this).length; i++) {
                    // A separator item draws a one-pixel rule with a ten-pixel margin on each
                    // side. Like the text lines, it sits on the twelve-pixel line grid, six pixels
                    // down.
                    if (Counter2.matches(Screen.getItems(this)[i], Screen.getString(getStringTable(), 7, 2, 1909))) {
                        AmountHelper.setColor(g, 0);
                        Config.drawDivider(
                                g,
                                drawX + 10,
                                BinaryStreams.getY(this) + AmountHelper.getListTop(this) + (i * 12) + 6,
                                drawW - 20,
                                1
                        );
                    } else {
                        FontStyle defaultStyle = Config.getNone();
                        String label = Screen.getItems(this)[i];
                        int colorId;
                        int align;

                        if (Counter2.matches(
                                Screen.getItems(this)[i],
                                Game.hud.screen.getString(getStringTable(), 9, 1, 2451))) {

                            // parse into marker, color id, [alignment], text
                            String[] parts;
                            // A marked line splits into marker, color id, optional alignment and
                            // text. Three parts mean no alignment, so the text is the third part.
                            // Four parts carry the alignment third and the text fourth.
                            if ((parts = Game.view.screen.split(
                                    Screen.getItems(this)[i],
                                    Game.hud.screen.getString(getStringTable(), 10, 1, 1241),
                                    0
                            )).length == 3) {
                                label = parts[2];
                            }

                            int parsedAlign;
                            // Any other part count keeps the whole item as the label. It also uses
                            // centered alignment (2) while still reading the color id from the
                            // second part.
                            if (parts.length == 4) {
                                label = parts[3];
                                parsedAlign = Screen.parseInt(parts[2]);
                            } else {
                                parsedAlign = 2;
                            }

                            colorId = Screen.parseInt(parts[1]);
                            align = parsedAlign;
                            // The parsed color is remembered so that later unmarked lines draw in
                            // the same style until another marked line changes it. It starts at
                            // -1, the plain style, for each draw.
                            lastColor = colorId;
                        } else {
                            align = 2;
                            // Unmarked lines always center, whatever alignment the last marked
                            // line used.
                            colorId = lastColor;
                        }

                        FontStyle style;
                        // Ids 6 and anything above 9 fall to the default, which is the same plain
                        // style as -1. Ids 8 and 9 share one style.
                        switch (colorId) {
                            case -1:
                                style = Config.getNone();
                                break;
                            case 0:
                                style = Game.hud.screen.getHome();
                                break;
                            case 1:
                                style = Config.getDrawnItem();
                                break;
                            case 2:
                                style = Game.hud.screen.getBack();
                                break;
                            case 3:
                                style = BinaryStreams.getEmpty();
                                break;
                            case 4:
                                style = Game.view.screen.getSelectedLabel();
                                break;
                            case 5:
                                style = Game.hud.screen.getCheckedLabel();
                                break;
                            case 7:
                                style = Game.hud.screen.getHelpLabel();
                                break;
                            case 8:
                                style = Counter2.getMenuText();
                                break;
                            case 9:
                                style = Counter2.getMenuText();
                                break;
                            default:
                                style = defaultStyle;
                                break;
                        }

                        // countdown line
                        if (Counter2.matches(
                                Screen.getItems(this)[i],
                                AmountHelper.getString(getStringTable(), 11, 1, 904))) {

                            String[] parts = Game.view.screen.split(
                                    Game.view.screen.split(
                                            Screen.getItems(this)[i],
                                            Screen.getString(getStringTable(), 12, 1, 2386),
                                            0
                                    )[1],
                                    Game.view.resources.getString(getStringTable(), 13, 1, 1358),
                                    1
                            );

                            // A zero value loads the start count from the line itself. Because the
                            // count is re-read whenever it reaches zero, the countdown restarts
                            // from the line's value instead of going negative.
                            if (getSelected(this) == 0) {
                                selected = Screen.parseInt(parts[1]);
                            } else {
                                // count down once per second
                                lastFrameMillis = Game.canvas.now();
                                // A negative elapsed value makes the base zero, so the difference
                                // is the raw clock reading and a tick fires at once. Otherwise one
                                // tick fires when at least 1000 ms have passed since the previous
                                // tick; with a frame every 400 ms the count drops on about every
                                // third frame.
                                long base = Game.canvas.getElapsed() >= 0 ? frameBaseMillis : 0L;
                                if (lastFrameMillis - base >= 1000L) {
                                    // The tick time becomes the new base, not the current time
                                    // plus a remainder, so late frames push later ticks back
                                    // rather than catching up. With a negative elapsed value the
                                    // base is stored as zero again.
                                    frameBaseMillis = Game.canvas.getElapsed() >= 0 ? lastFrameMillis : 0L;
                                    selected = getSelected(this) - 1;
                                }
                            }

                            String drawText = BinaryStreams.asString(
                                    BinaryStreams.append(
                                            BinaryStreams.append(
                                                    Counter2.append(new StringBuilder(), getSelected(this)),
                                                    Game.hud.screen.getString(getStringTable(), 14, 1, 2184)
                                            ),
                                            parts[2]
                                    )
                            );

                            int left = AmountHelper.getX(this);
                            Game.view.screen.drawString(
                                    style,
                                    g,
                                    drawText,
                                    Counter2.getWidth(this) / 2 + left,
                                    BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                            + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                    align
                            );

                        } else {
                            // Only alignments 2 (centered on the panel) and 1 (anchored five
                            // pixels inside the right edge) are drawn. A line with any other
                            // parsed alignment is skipped.
                            if (align == 2) {
                                int left = AmountHelper.getX(this);
                                Game.view.screen.drawString(
                                        style,
                                        g,
                                        label,
                                        Counter2.getWidth(this) / 2 + left,
                                        BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                                + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                        align
                                );
                            }

                            if (align == 1) {
                                Game.view.screen.drawString(
                                        style,
                                        g,
                                        label,
                                        AmountHelper.getX(this) + Counter2.getWidth(this) - 5,
                                        BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                                + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                        align
                                );
                            }
                        }
                    }
                }

                if (BinaryStreams.isActive(this)) {
                    Counter2.flushPainter(g);
                    Game.hud.screen.translate(g, savedX, savedY);
                }

                // page dots: two rows when there are more than four pages
                if (Game.hud.screen.getPageCount(this) > 4) {
                    offsetX = (Game.hud.screen.getPageCount(this) + 1) / 2;
                    offsetY = Game.hud.screen.getPageCount(this) - getRows(this);

                    for (int i = 0; i < getRows(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - getRows(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 17,
                                3
                        );
                    }

                    for (int i = 0; i < getColumns(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - getColumns(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 8,
                                3
                        );
                    }

                    if (Game.hud.screen.getPosition(this) > 0) {
                        cachedImage = Game.view.screen.getActiveIcon();

                        if (Game.hud.screen.getPosition(this) >= getRows(this)) {
                            // Positions past the first row fill that row completely and then spill
                            // into the second row. Once the row index reaches the limit, the
                            // spilled dots switch to the locked icon, or to no image when the
                            // count is zero.
                            overflow = Game.hud.screen.getPosition(this) - getRows(this);

                            for (int i = 0; i < getRows(this); i++) {
                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getRows(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 17,
                                        3
                                );
                            }

                            // The spill into the second row is drawn only while the resource count
                            // is positive.
                            for (int i = 0; i < ((Game.view.resources.getCount() > 0) ? overflow : 0); i++) {
                                if (getRows(this) + i >= AmountHelper.getLimit()) {
                                    // The cached icon is not reset between dots, so every dot
                                    // after the first locked one is drawn locked as well.
                                    cachedImage = Counter2.getCount() > 0 ? Sprites.lockedIcon : null;
                                }

                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getColumns(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 8,
                                        3
                                );
                            }
                        } else {
                            for (int i = 0; i < Game.hud.screen.getPosition(this); i++) {
                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getRows(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 17,
                                        3
                                );
                            }
                        }
                    }
                } else {
                    // With four or fewer pages the dots form one row 13 pixels above the bottom.
                    // Filled dots are drawn over the first position dots.
                    for (int i = 0; i < Game.hud.screen.getPageCount(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - Game.hud.screen.getPageCount(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 13,
                                3
                        );
                    }

                    if (Game.hud.screen.getPosition(this) > 0) {
                        for (int i = 0; i < Game.hud.screen.getPosition(this); i++) {
                            drawIcon(
                                    g,
                                    Game.view.screen.getActiveIcon(),
                                    drawW / 2 + drawX - Game.hud.screen.getPageCount(this) * 20 / 2 + i * 20
                                            + getIconOffset(Game.view.screen.getActiveIcon()),
                                    drawY + drawH - 13,
                                    3
                            );
                        }
                    }
                }

                // undo the translation and restore the full clip
                Game.hud.screen.translate(
                        g,
                        -BinaryStreams.getTranslateX(g),
                        -Game.view.screen.getTranslateY(g)
                );
                Game.view.screen.setClip(g, 0, 0, Game.hud.screen.getDrawWidth(), Game.canvas.getDrawHeight());

                if (Game.view.screen.getTitleText(this) != null) {
                    Config.drawLabels(
                            g,
                            null,
                            Game.view.screen.getTitleText(this),
                            null
                    );
                }

                if (Counter2.getIconText(this) != null) {
                    Config.drawLabels(
                            g,
                            Counter2.getIconText(this),
                            null,
                            Game.hud.screen.getSubtitleText(this)
                    );
                }
            }
        }
    }

}
