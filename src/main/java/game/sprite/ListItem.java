/*
 * Manages a queue of on-screen text messages and draws the one at its head. setLabel builds a
 * Message whose timing depends on the mode, appends it to the queue (trimming old entries and
 * keeping a speaker history) and shows the first queued message. refresh, run once a tick, first
 * counts down the head's countdown, then ages elapsed until the display duration is reached, and
 * then moves to the next message. measure fills lines and the item box from the active message's
 * text. paintItem draws either a plain panel with style-coded lines or, for a message with a
 * speaker, a framed panel with a countdown bar, portrait, name, hint and wrapped text.
 */
package game.sprite;

import javax.microedition.lcdui.Image;

public final class ListItem
        implements Renderable {
    /**
     * Loaded once in the static initializer; stays null when the dialogs state is not positive,
     * and paintItem then passes null as the marker image.
     */
    private static Image defaultImage;
    /**
     * Packed data read only through getIconData; the offset and count pairs used with it are 0/33,
     * 33/14, 47/1, 48/1, 49/14 and 63/14, which run in order over all 77 entries.
     */
    private static final short[] iconImage = {
            2510, 2444, 2432, 2440, 2447, 2472, 2444, 2432, 2438, 2436,
            2510, 2444, 2456, 2485, 2436, 2457, 2453, 2452, 2451, 2436,
            2515, 2437, 2438, 2446, 2434, 2447, 2441, 2446, 2447, 2511,
            2449, 2447, 2438, 2269, 2266, 2258, 2267, 2275, 2261, 2269,
            2240, 2272, 2267, 2279, 2268, 2267, 2243, 1506, 1339, 1029,
            1059, 6894, 1061, 1131, 1128, 1131, 1370, 6792, 1131, 1064,
            1059, 1066, 1087, 2657, 2631, 5258, 2625, 2575, 2678, 2575,
            2878, 5356, 2575, 2636, 2631, 2638, 2651
    };
    /**
     * Holds the pending Message objects, with the head being the one shown; setLabel appends to it
     * and refresh removes from its front.
     */
    public BoundedVector queue = new BoundedVector(Utils.decode(getIconData(), 33, 14, 2228));
    /**
     * Head of the queue, set when a message becomes first in setLabel or when refresh advances; it
     * is also what refresh counts down.
     */
    public Message activeMessage;
    /**
     * Reset by measure to 100, or to 128 on a 128-pixel-high screen.
     */
    public int width = 100;
    /**
     * Text rows for the active message as built by measure: one unwrapped entry for a speaker
     * message, otherwise the text wrapped to the item width.
     */
    public String[] lines;
    /**
     * Ticks the head message has been displayed after its countdown reached zero; refresh resets
     * it to 0 when the message is dropped.
     */
    public int elapsed;
    public int label;
    /**
     * itemLeft, itemTop, itemWidth and itemHeight are the bounding box computed by measure.
     */
    public int itemLeft;
    public int itemTop;
    public int itemWidth;
    public int itemHeight;
    /**
     * Set to 7 by measure and read through getIndex as the vertical reference for the marker, text
     * rows and itemTop.
     */
    private int index;
    private int flags2;
    private int anchorX;
    private boolean selectable = false;
    /**
     * Mode passed to setLabel; it chooses the duration rules, and paintItem skips drawing when it
     * is 1.
     */
    private int level;

    static {
        // Builds the name handed to ImageLoader.load from the packed table; the image is loaded
        // only while the dialogs state is positive.
        String s = main.Board.decode(getIconData(), 0, 33, 2529);
        Image image;
        if (Engine.core.dialogs.getState() > 0) {
            image = ImageLoader.load(s);
        } else {
            image = null;
        }
        defaultImage = image;
    }

    private static int getOwner(ListItem item) {
        if (Engine.core.dialogs.getState() >= 0) {
            int value = item.anchorX;
        }
        return 0;
    }

    /**
     * Returns index only while the stats count is positive, otherwise 0.
     */
    private static int getIndex(ListItem item) {
        int value;
        if (Engine.core.stats.count() > 0) {
            value = item.index;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns level only while the text renderer mode is non-negative, otherwise 0.
     */
    private static int getLevel(ListItem item) {
        int value;
        if (main.TextRenderer.getMode() >= 0) {
            value = item.level;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Hands out the packed table only while at least one message exists; otherwise the decode
     * calls receive null.
     */
    private static short[] getIconData() {
        short[] data;
        if (Engine.messages.getCount() > 0) {
            data = iconImage;
        } else {
            data = null;
        }
        return data;
    }

    private static int getFlags(ListItem item) {
        if (Engine.core.dialogs.getState() > 0) {
            int value = item.flags2;
        }
        return 0;
    }

    /**
     * Drops the measured lines and empties the message queue, so paintItem then draws nothing
     * until a new message is queued.
     */
    public final void clearLabels() {
        lines = null;
        Config.clearQueue(Config.getQueue(this));
    }

    @Override
    public final void onEvent(int i, Object obj) {
        // 1000 is the code setLabel gives the DelayedEvent it schedules in compact mode; on it the
        // current target is fetched, the board repainted and the target dispatched with the
        // dialogs focus.
        if (i == 0x3e8) {
            Target target = Config.getTarget();
            main.Board.repaint();
            Config.dispatch(target, Engine.core.dialogs.getFocus());
        }
    }

    public final void paintItem(Painter painter, int dx, int dy, int side) {
        // With an empty queue nothing is drawn and no translate is made, so there is nothing to
        // undo.
        if (main.Board.size(Config.getQueue(this)) != 0) {
            Engine.ui.renderer.translate(painter, dx, dy);
            // Level 1 messages are translated but not drawn; they also get a 10,000,000-tick
            // duration in setLabel.
            if (main.Screen.getLines(this) != null && main.Screen.getLines(this).length != 0
                    && getLevel(this) != 1) {
                int padding;
                // Layout mode 1 uses no padding; otherwise 10, of which half lifts the frame and
                // bar above the top edge.
                if (Utils.getLayoutMode() == 1) {
                    padding = 0;
                } else {
                    padding = 10;
                }
                // Without a speaker a white plain panel is drawn; with one a frame is drawn 23
                // pixels left of the text area and 15 pixels wider, for example left 40 and width
                // 100 give a frame from x 17 that is 115 wide.
                if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) == null) {
                    main.Tools.drawPanel(painter, main.Screen.getLeft(this), Engine.ui.renderer.getTop(this),
                            Config.getWidth(this), Engine.core.dialogs.getTextHeight(this), 0xffffff, false);
                } else {
                    int frameX = main.Screen.getLeft(this) - 23;
                    int frameY = Engine.ui.renderer.getTop(this) - padding / 2;
                    int frameWidth = Config.getWidth(this) + 15;
                    if (Utils.getLevel() > 0) {
                        ImageLoader.drawFrame(painter, frameX, frameY, frameWidth);
                    }
                }
                if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) == null) {
                    Image image;
                    if (Utils.getLevel() > 0) {
                        image = defaultImage;
                    } else {
                        image = null;
                    }
                    int transform;
                    // Side 1 draws the 9x8 marker unmirrored at x -18 (offsetX -15 minus 3); any
                    // other side uses transform 2 at x 17.
                    if (side == 1) {
                        transform = 0;
                    } else {
                        transform = 2;
                    }
                    getFlags(this);
                    int offsetX;
                    if (side == 1) {
                        offsetX = -15;
                    } else {
                        offsetX = 20;
                    }
                    getOwner(this);
                    // With index 7 from measure the marker sits at y -11, just below the last text
                    // row.
                    int markerY = getIndex(this) - 20 + 2;
                    if (main.TextRenderer.getMode() > 0) {
                        painter.drawRegion(image, 0, 0, 9, 8, transform, offsetX - 3, markerY, 17);
                    }
                }
                // a style code set by a marked line carries over to the following lines
                int code = -1;
                for (int line = 0; line < main.Screen.getLines(this).length; line++) {
                    Font fallback = Config.getDefaultStyle();
                    String text = main.Screen.getLines(this)[line];
                    int lineCode;
                    // Only lines that begin with the one-entry marker are split; a three-part
                    // split takes its text from part 2, a four-part split from part 3, and part 1
                    // always gives the style code.
                    if (Utils.startsWith(main.Screen.getLines(this)[line],
                            Engine.core.dialogs.decode(getIconData(), 47, 1, 1438))) {
                        String[] parts;
                        if ((parts = Engine.core.dialogs.split(main.Screen.getLines(this)[line],
                                Utils.decode(getIconData(), 48, 1, 1351), 0)).length == 3) {
                            text = parts[2];
                        }
                        if (parts.length == 4) {
                            text = parts[3];
                            String extra = parts[2];
                        }
                        code = lineCode = main.Screen.parseCode(parts[1]);
                    } else {
                        lineCode = code;
                    }
                    Font style;
                    switch (lineCode) {
                        // Codes -1, 6 and any value not listed all end up with the default style,
                        // since fallback is that same style.
                        case -1:
                            style = Config.getDefaultStyle();
                            break;
                        case 0:
                            style = Engine.ui.renderer.getNormalStyle();
                            break;
                        case 1:
                            style = Config.getAltStyle();
                            break;
                        case 2:
                            style = Engine.ui.renderer.getAccentStyle();
                            break;
                        case 3:
                            style = main.TextRenderer.getTitleStyle();
                            break;
                        case 4:
                            style = Engine.core.dialogs.getHighlightStyle();
                            break;
                        case 5:
                            style = Engine.ui.renderer.getWarningStyle();
                            break;
                        case 7:
                            style = Engine.ui.renderer.getMutedStyle();
                            break;
                        default:
                            style = fallback;
                            break;
                    }
                    if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) == null) {
                        int textX = getFlags(this);
                        getOwner(this);
                        Engine.core.dialogs.drawText(style, painter, text, textX,
                                getIndex(this) - 15 + line * 12 - main.Screen.getLines(this).length * 12 - 9, 2);
                    } else {
                        int barX = main.Screen.getLeft(this) - 23;
                        int barY = Engine.ui.renderer.getTop(this) - padding / 2;
                        int barWidth;
                        // The bar is 28 pixels wider than the text area in bar mode 1 and 25 wider
                        // otherwise; it is placed below the text by gap plus text height plus
                        // padding.
                        if (Config.getBarMode() == 1) {
                            barWidth = Config.getWidth(this) + 28;
                        } else {
                            barWidth = Config.getWidth(this) + 25;
                        }
                        int textHeight = Engine.core.dialogs.getTextHeight(this);
                        int gap;
                        if (main.Screen.isCompact()) {
                            gap = 0;
                        } else {
                            gap = 14;
                        }
                        int barOffset = gap + textHeight + padding;
                        // bar showing the remaining time of the message
                        main.Board.setColor(painter, 4465169);
                        Config.fillRect(painter, barX, barY + barOffset, barWidth, 2);
                        // Worked example: barWidth 125, remaining 40 and total 80 give 5000 / 80 =
                        // 62 filled pixels, shrinking as refresh counts remaining down.
                        int scaled = barWidth * Engine.messages.getRemaining(Engine.core.dialogs.getMessage(this));
                        Message message = Engine.core.dialogs.getMessage(this);
                        int total;
                        if (Engine.core.dialogs.getState() >= 0) {
                            total = message.total;
                        } else {
                            total = 0;
                        }
                        // total is message.total, set only when getLevel is 3; for any other level
                        // it stays 0, and so does remaining, so the bar is left empty.
                        int filled = total == 0 ? 0 : scaled / total;
                        // Clamps a negative result to an empty bar.
                        if (filled < 0) {
                            filled = 0;
                        }
                        main.Board.setColor(painter, 43758);
                        Config.fillRect(painter, barX, barOffset + barY, filled, 2);
                        // While the countdown is still running the bar is all that is drawn;
                        // portrait, name, hint and text appear only once remaining reaches zero.
                        if (Engine.messages.getRemaining(Engine.core.dialogs.getMessage(this)) != 0) {
                            // The closing translate below is skipped by this return, so the origin
                            // is restored here instead.
                            Engine.ui.renderer.translate(painter, -dx, -dy);
                            return;
                        }
                        Speaker speaker = Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this));
                        int left = main.Screen.getLeft(this);
                        int top = Engine.ui.renderer.getTop(this);
                        int halfHeight = Engine.core.dialogs.getTextHeight(this) / 2;
                        // The portrait is placed 5 pixels into the panel and centred vertically on
                        // half the text height.
                        Engine.messages.drawPortrait(painter,
                                Utils.unpack(Utils.unpack(Engine.messages.getPortraitTable()[Config.getPortraitIndex(speaker)])[Engine.ui.renderer.getFrameTable()[0][0][0]]),
                                left + 5, halfHeight + top, 0, 10);
                        // speaker name
                        if (Utils.getLayoutMode() == 1) {
                            Font nameStyle;
                            if (Utils.isFromPlayer(Engine.core.dialogs.getMessage(this))) {
                                nameStyle = main.Board.getPlayerStyle();
                            } else {
                                nameStyle = main.TextRenderer.getNpcStyle();
                            }
                            Engine.core.dialogs.drawText(nameStyle, painter,
                                    Utils.getName(Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this))),
                                    main.Screen.getLeft(this) + 12, Engine.ui.renderer.getTop(this) + 3, 0);
                        } else {
                            Font nameStyle;
                            if (Utils.isFromPlayer(Engine.core.dialogs.getMessage(this))) {
                                nameStyle = main.Board.getPlayerStyle();
                            } else {
                                nameStyle = main.TextRenderer.getNpcStyle();
                            }
                            Engine.core.dialogs.drawText(nameStyle, painter,
                                    Utils.getName(Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this))),
                                    main.Screen.getLeft(this) + 12, Engine.ui.renderer.getTop(this) - 3, 0);
                        }
                        // In non-compact mode a hint is centred 10 pixels right of the panel
                        // middle at the bottom edge; touch and non-touch devices use different
                        // hint strings.
                        if (!main.Screen.isCompact()) {
                            if (!Utils.isTouch()) {
                                Engine.core.dialogs.drawText(Config.getHintStyle(), painter,
                                        main.Board.decode(getIconData(), 49, 14, 1099),
                                        main.Screen.getLeft(this) + Config.getWidth(this) / 2 + 10,
                                        Engine.ui.renderer.getTop(this) + Engine.core.dialogs.getTextHeight(this), 2);
                            } else {
                                Engine.core.dialogs.drawText(Config.getHintStyle(), painter,
                                        Utils.decode(getIconData(), 63, 14, 2607),
                                        main.Screen.getLeft(this) + Config.getWidth(this) / 2 + 10,
                                        Engine.ui.renderer.getTop(this) + Engine.core.dialogs.getTextHeight(this), 2);
                            }
                        }
                        // Layout mode 1 wraps the text inside a box 16 pixels narrower than the
                        // panel; other layouts wrap at 120 pixels and draw each row 12 pixels
                        // apart from top plus 9.
                        if (Utils.getLayoutMode() == 1) {
                            main.Screen.drawWrapped(painter, text, main.Screen.getLeft(this) + 14,
                                    Engine.ui.renderer.getTop(this) + Engine.core.dialogs.getTextHeight(this) / 2 + 2,
                                    Config.getWidth(this) - 16, Engine.core.dialogs.getTextHeight(this),
                                    Engine.ui.renderer.getFont());
                        } else {
                            String[] wrapped = main.Board.wrap(Engine.ui.renderer.getFont(), text, 120);
                            for (int row = 0; row < wrapped.length; row++) {
                                Engine.core.dialogs.drawText(Engine.ui.renderer.getFont(), painter, wrapped[row],
                                        main.Screen.getLeft(this) + 12,
                                        Engine.ui.renderer.getTop(this) + 12 + row * 12 - 3, 0);
                            }
                            Utils.restore(painter);
                        }
                    }
                }
            }
            // Undoes the translate made on entry so later painting uses the original origin.
            Engine.ui.renderer.translate(painter, -dx, -dy);
        }
    }

    public final void setLabel(String s, int mode, Speaker speaker, boolean emphasized) {
        level = mode;
        // Drops the oldest queued message once more than 10 are waiting; only one is removed per
        // call.
        if (main.Board.size(Config.getQueue(this)) > 10) {
            Engine.ui.renderer.removeAt(Config.getQueue(this), 0);
        }
        if (main.Board.size(Config.getQueue(this)) > 0) {
            Engine.messages.getText((Message) Engine.core.dialogs.peek(Config.getQueue(this)));
        }
        Message message = new Message(s);
        // Mode 0 takes its duration from the text estimate, and any mode is then raised to at
        // least 70 ticks before modes 1 and 3 override it.
        if (getLevel(this) == 0) {
            message.duration = Engine.messages.estimateTime(s);
        }
        if (Engine.messages.getDuration(message) < 70) {
            message.duration = 70;
        }
        if (getLevel(this) == 1) {
            message.duration = 0x989680;
        }
        // Mode 3 adds a countdown clamped to 15..100 (an estimate of 8 becomes 15, one of 250
        // becomes 100) and keeps it in total so paintItem can scale the bar.
        if (getLevel(this) == 3) {
            message.duration = 300;
            message.id = Engine.messages.nextId();
            message.remaining = Engine.messages.estimateTime(s);
            if (Engine.messages.getRemaining(message) < 15) {
                message.remaining = 15;
            }
            if (Engine.messages.getRemaining(message) > 100) {
                message.remaining = 100;
            }
            message.total = Engine.messages.getRemaining(message);
        }
        if (speaker != null) {
            message.speaker = speaker;
            message.emphasized = emphasized;
            Channel channel = Utils.getChannel();
            if (main.Screen.getHistoryMode() <= 0) {
                // keep at most 20 entries in the history
                Engine.messages.insert(Channel.getHistory(channel), message, 0);
                if (main.Board.size(Channel.getHistory(channel)) > 20) {
                    Engine.ui.renderer.removeAt(Channel.getHistory(channel),
                            main.Board.size(Channel.getHistory(channel)) - 1);
                }
            }
            if (main.Screen.isCompact() && Engine.ui.renderer.isActive(Utils.getChannel())) {
                // Compact mode with an active channel schedules a delayed event carrying code 1000
                // and the message, which onEvent handles.
                Config.getScheduler().pending = new DelayedEvent(main.Screen.getDelay(), this, 1000, message);
            }
        }
        // Speaker messages reach the display queue only when the current channel is active;
        // otherwise they are kept in the history alone.
        if (speaker != null && Engine.ui.renderer.isActive(Utils.getChannel()) || speaker == null) {
            main.Board.append(Config.getQueue(this), message);
        }
        // Only the first message is shown right away; later ones wait until refresh removes the
        // ones ahead of them.
        if (main.Board.size(Config.getQueue(this)) == 1) {
            activeMessage = (Message) main.Board.first(Config.getQueue(this));
            Engine.ui.renderer.show(this);
        }
        // Scrolls the view when there is room: screen height 320 and width 100 give 270 > 255, so
        // scrollY becomes 320 - 100 - 50 = 170 at speed 35.
        if (main.Screen.isCompact() && speaker != null && Engine.ui.renderer.isActive(Utils.getChannel())
                && Engine.ui.renderer.getScreenHeight() - 50 > Config.getWidth(this) + 155) {
            Engine.ui.renderer.getView(Config.getScheduler()).scrollY = Engine.ui.renderer.getScreenHeight()
                    - Config.getWidth(this) - 50;
            Engine.ui.renderer.getView(Config.getScheduler()).scrollSpeed = 35;
        }
    }

    public final void refresh() {
        // the shown message's countdown runs down one a frame before its display time is aged
        if (main.Board.size(Config.getQueue(this)) != 0
                && Engine.messages.getRemaining(Engine.core.dialogs.getMessage(this)) > 0) {
            // Returning here keeps elapsed from growing until the countdown is over.
            activeMessage.remaining = Engine.messages.getRemaining(Engine.core.dialogs.getMessage(this)) - 1;
            return;
        }
        if (main.Board.size(Config.getQueue(this)) != 0
                && Engine.messages.getRemaining(Engine.core.dialogs.getMessage(this)) == 0) {
            // Example: with a 70-tick duration the message stays through 70 calls and is removed
            // on the call where elapsed reaches 70.
            elapsed = Engine.messages.getElapsed(this) + 1;
            // once the message has been shown long enough, move on to the next queued one
            if (Engine.messages.getElapsed(this) >= Engine.messages.getDuration(Engine.core.dialogs.getMessage(this))) {
                elapsed = 0;
                Engine.ui.renderer.removeAt(Config.getQueue(this), 0);
                if (main.Board.size(Config.getQueue(this)) != 0) {
                    activeMessage = (Message) main.Board.first(Config.getQueue(this));
                    // The next message becomes active and is shown straight away, with elapsed
                    // already back at 0.
                    Engine.ui.renderer.show(this);
                    return;
                }
            }
        }
    }

    public final void measure() {
        width = 100;
        // A 128-pixel-high screen takes a width of 128 instead of 100.
        if (Engine.ui.renderer.getScreenHeight() == 128) {
            width = 128;
        }
        int length;
        // Speaker messages keep their text as one entry and count rows from the layout-mode wrap
        // at 120 pixels; others are wrapped to the text width minus 10.
        if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) != null) {
            lines = new String[]{Engine.messages.getText(Engine.core.dialogs.getMessage(this))};
            if (Utils.getLayoutMode() == 1) {
                length = main.Screen.getLines(this).length;
            } else {
                length = main.Board.wrap(Engine.ui.renderer.getFont(),
                        Engine.messages.getText(Engine.core.dialogs.getMessage(this)), 120).length;
            }
        } else {
            lines = main.Board.wrap(Config.getDefaultStyle(),
                    Engine.messages.getText(Engine.core.dialogs.getMessage(this)),
                    main.TextRenderer.getTextWidth(this) - 10);
            length = main.Screen.getLines(this).length;
        }
        index = 7;
        itemLeft = getFlags(this) - main.TextRenderer.getTextWidth(this) / 2 - 1;
        getOwner(this);
        // With index 7 this is -23 - 12 * length, for example -59 for three rows, so the box
        // reaches above the reference point.
        itemTop = getIndex(this) - 15 - length * 12 - 15;
        int textWidth = main.TextRenderer.getTextWidth(this);
        int portraitWidth;
        if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) != null) {
            portraitWidth = 30;
        } else {
            portraitWidth = 0;
        }
        // Speaker messages add 30 pixels for the portrait to the text width plus 2.
        itemWidth = portraitWidth + (textWidth + 2);
        int extraHeight = 0;
        if (Engine.ui.renderer.getSpeaker(Engine.core.dialogs.getMessage(this)) != null) {
            extraHeight = 5;
        }
        // One extra 12-pixel row plus 1 pixel, and 5 more with a speaker: three rows give 49, or
        // 54 with a speaker.
        itemHeight = (length + 1) * 12 + 1 + extraHeight;
    }
}
