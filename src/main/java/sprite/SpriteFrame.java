/*
 * Keeps four shared lists of ChatBuffer items, each a SpriteFrame whose name is decoded once at
 * class load. The add methods hand a frame from engine.Frames or main.FrameRegistry, plus the
 * item, to main.FrameRegistry.add. updateFrames updates items and drops finished ones, resetFrames
 * empties frames and marks items detached, and paintAll draws a frame's unfinished items.
 */
package sprite;

import engine.util.TextTable;
import game.sprite.Animation;
import game.sprite.ChatBuffer;
import game.sprite.Painter;

public final class SpriteFrame extends Animation {
    public static SpriteFrame primary;

    public static SpriteFrame lower;
    public static SpriteFrame upper;

    public static SpriteFrame secondary;

    /**
     * The four slices taken below are offsets 0, 3, 6 and 10 with lengths 3, 3, 4 and 2, so
     * together they cover all twelve entries without overlap.
     */
    private static final short[] names = new short[]{2821, 2822, 2846, 1106, 1110, 1115, 2179, 2183, 2186, 2268, 2373, 2372};


    // Each frame's name is decoded from a slice of the shared table.
    static {
        SpriteFrame.primary = new SpriteFrame(engine.util.ListOps.decode(getNames(), 0, 3, 2921));
        SpriteFrame.lower = new SpriteFrame(TextTable.decode(getNames(), 3, 3, 1087));
        SpriteFrame.upper = new SpriteFrame(engine.Frames.decode(getNames(), 6, 4, 2286));
        SpriteFrame.secondary = new SpriteFrame(engine.sprite.Strings.decode(getNames(), 10, 2, 2349));
    }

    private SpriteFrame(String bitmapName) {
        super(bitmapName);
    }

    /**
     * Each frame goes through onReady, so nothing changes unless Settings.level() is positive.
     */
    public static void updateFrames() {
        onReady(engine.Frames.primary());
        onReady(main.FrameRegistry.lower());
        onReady(main.FrameRegistry.upper());
        onReady(engine.Frames.secondary());
    }

    public static void addPrimary(ChatBuffer item) {
        main.FrameRegistry.add(engine.Frames.primary(), item);
    }

    /**
     * Clears the frames in a different order from updateFrames: primary, secondary, lower, then
     * upper.
     */
    public static void resetFrames() {
        onTick(engine.Frames.primary());
        onTick(engine.Frames.secondary());
        onTick(main.FrameRegistry.lower());
        onTick(main.FrameRegistry.upper());
    }

    public static void addLower(ChatBuffer item) {
        main.FrameRegistry.add(main.FrameRegistry.lower(), item);
    }


    /**
     * A negative TextTable.revision() leaves the frame's items in place.
     */
    private static void onTick(SpriteFrame frame) {
        if (TextTable.revision() >= 0) {
            frame.resetAll();
        }
    }

    // Updates every item, dropping those that are done; walks backwards so removal keeps indices valid.
    private void tickAll() {
        for (int j = engine.util.ListOps.size(this) - 1; j >= 0; --j) {
            ChatBuffer item;
            if ((item = (ChatBuffer) main.FrameAccess.get(this, j)) != null) {
                if (Timing.phase() >= 0) {
                    item.update();
                }

                // The done check runs even when the phase gate skipped update, so an item already
                // done is still removed.
                if (main.ItemRules.isDone(item)) {
                    engine.util.ListOps.removeAt(this, j);
                }
            }
        }
    }

    public static void addUpper(ChatBuffer item) {
        main.FrameRegistry.add(main.FrameRegistry.upper(), item);
    }

    /**
     * Walks from the end so removeAt(j) leaves the lower indices still to visit unchanged; null
     * slots are skipped, not removed.
     */
    private void resetAll() {
        for (int j = engine.util.ListOps.size(this) - 1; j >= 0; --j) {
            ChatBuffer item;
            if ((item = (ChatBuffer) main.FrameAccess.get(this, j)) != null) {
                item.detached = true;
                engine.util.ListOps.removeAt(this, j);
            }
        }
    }

    public static void addSecondary(ChatBuffer item) {
        main.FrameRegistry.add(engine.Frames.secondary(), item);
    }

    /**
     * Returns the table only when ListOps.flagState() is positive, otherwise null, which is then
     * what each decode call in the static block receives.
     */
    private static short[] getNames() {
        short[] array;
        if (engine.util.ListOps.flagState() > 0) {
            array = names;
        } else {
            array = null;
        }
        return array;
    }

    private static void onReady(SpriteFrame frame) {
        if (engine.sprite.Settings.level() > 0) {
            frame.tickAll();
        }
    }

    /**
     * Only reads the list; removing done items is left to tickAll and resetAll.
     */
    public final void paintAll(Painter pen) {
        for (int i = 0; i < engine.util.ListOps.size(this); i++) {
            ChatBuffer item;
            if ((item = (ChatBuffer) main.FrameAccess.get(this, i)) != null && !main.ItemRules.isDone(item)) {
                // The slot is read a second time, and that second read is the item painted.
                ChatBuffer drawn = (ChatBuffer) main.FrameAccess.get(this, i);
                if (main.ItemRules.mode() >= 0) {
                    drawn.paint(pen);
                }
            }
        }
    }
}
