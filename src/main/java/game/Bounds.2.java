package game;

import javax.microedition.lcdui.Image;

import main.Assets;
import main.BufferUtils;
import main.Engine;

public final class Bounds extends ChatBuffer implements Renderable {
    private static boolean active5;
    private static int message;
    private static long message2;
    private static long pairEntry;
    private String[] cachedLines;
    public int title = 100;
    public int enabled;
    private int tileHeight;
    private Image image3;
    public int iconImage;
    public String[] flags;
    public int owner;
    public Body initialized;

    // Builds the box for a message and sizes it to the text and the screen.
    public static Bounds create(String msg, Body info) {
        Engine.reset();
        top.hud.panel.select(Assets.getStyle());
        Engine.reset();
        message = 10;
        Bounds l = new Bounds();
        int z = top.top.panel.getWidth();

        int iconWidth = 0;

        if (Assets.hasImage(top.top.panel.getIcon())) {
            iconWidth = BufferUtils.widthOf(top.top.panel.getIcon());
        }

        // Width starts as the panel width less a 30-pixel margin and, when the panel icon has an
        // image, less that icon's width; e.g. a 240-wide panel with a 20-wide icon gives 190.
        l.title = z - 30 - iconWidth;
        if (IntMath.textWidth(l) > 320) {
            l.title = 320;
        }
        // The checks run in order, so a short message overrides the 320 cap and a 128-wide panel
        // overrides both.
        if (canvas.lengthOf(msg) < 10) {
            l.title = 64;
        }
        if (top.top.panel.getWidth() == 128) {
            l.title = 128;
        }

        // Lines are wrapped 10 pixels narrower than the measured box width.
        l.flags = BufferUtils.flagsOf(
                Assets.getFont(),
                msg,
                IntMath.textWidth(l) - 10);
        l.enabled = 100000;
        l.initialized = info;
        l.tileHeight = 5820;
        Overlay.current = l;
        l.owner = 15 - BufferUtils.readCount(l) + Engine.labelOf(l).length * 12 + 10;
        // The box is kept at least 80 pixels (16 * 5) above the canvas limit.
        if (canvas.bottomOf(l) > canvas.getLimitOf() - (16 * 5)) {
            l.owner = canvas.getLimitOf() - (16 * 5);
        }
        BufferUtils.setDefault(top.hud.panel.getList(), l);
        active5 = false;
        if (IntMath.getKind(info) == 5) {
            active5 = true;
            Engine.release(Engine.getName(), ItemStore.getItemLevel(), 1);
        }

        // This replaces the clamped value computed above.
        l.owner = canvas.bottomOf(l) + 15;
        // Both timestamps start from the same reading.
        message2 = pairEntry = canvas.readTime();
        return l;
    }

    private static int widthOf(Image image) {
        return top.hud.panel.getCount() > 0 ? ImageMetrics.measureImage(image) : 0;
    }

    private static String[] flagsOf(Bounds l2) {
        return Engine.getSize() > 0 ? null : l2.cachedLines;
    }
}
