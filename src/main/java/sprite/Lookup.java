/*
 * Record of byte and int fields plus an Animation built from the resource context. The static
 * helpers search a list of these by world table id and read the animation behind an options-level
 * gate.
 */
package sprite;

import game.sprite.Animation;

public final class Lookup {
    public Counter counter;
    public Sprites sprites;
    private Animation animation;
    public int index;
    public int flags;
    public int level;
    public byte count;
    public byte enabled;
    public byte height;
    public byte seed;
    public byte width;
    public byte label;
    public String title;
    public long timestamp;
    int[] table;
    int offset;

    public Lookup() {
        animation = new Animation(Resources.getContext());
        // The table starts as five zeros followed by five ones, and offset starts at 0.
        table = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        offset = 0;
    }

    /**
     * Scans the list in order and returns the first non-null element whose table id equals id.
     * Returns null for a null list or when nothing matches.
     */
    public static Lookup findEntry(Animation list, int id) {
        if (list != null) {
            // The size is queried again on each pass, and the first match wins, so later entries
            // with the same id are never returned.
            for (int i = 0; i < main.Util.getSize(list); i++) {
                Lookup lookup = (Lookup) main.Core.getItem(list, i);
                if (lookup != null && Game.world.table.getId(lookup) == id) {
                    return lookup;
                }
            }
        }
        return null;
    }

    public static Animation getAnimation(Lookup lookup) {
        Animation animation;
        // When the options level is zero or negative, null is returned and lookup is never
        // touched. When the level is positive, a null lookup throws NullPointerException.
        if (Game.options.getLevel() > 0) {
            animation = lookup.animation;
        } else {
            animation = null;
        }
        return animation;
    }
}
