/*
 * Holds one entry's record. The constructor stores the given seed, flags, title, label and owner,
 * stamps the current time from main.Core.getTime, and sets width, height, index and level to fixed
 * starting values.
 */
package sprite;

import game.sprite.Animation;

public final class Entry {
    private static final short[] codes = {1424, 1411, 1413, 1455, 1416, 1408, 1417, 1478, 1413, 1422, 1423, 1411, 1416, 1426, 1428, 1427, 1417, 1416, 1409};
    public int level;
    public short owner;
    public short flags2;
    public int enabled;
    public String label;
    public long timestamp;
    public String title;
    public int count;
    public int height;
    public int width;
    public int seed;
    public int index;
    public int flags;
    public int state;

    public Entry(int seed, short flags2, String title, String label, int count, short owner) {
        enabled = 1;
        new Animation(Resources.decode(getCodes(), 0, 19, 1510));
        this.seed = seed;
        this.flags2 = flags2;
        this.title = title;
        this.label = label;
        this.owner = owner;
        timestamp = main.Core.getTime();
        this.count = count;
        // This check runs after the fields above are assigned, so Resources.getEnabled sees them;
        // a result of zero or less forces count to 1 whatever was passed.
        if (Resources.getEnabled(this) <= 0) {
            this.count = 1;
        }
        width = 0;
        height = 0;
        index = 4;
        level = 6;
    }

    private static short[] getCodes() {
        short[] codes;
        // Hands back the shared array only while the sprite count is zero or more; otherwise the
        // constructor passes null to Resources.decode.
        if (Game.instance.sprite.getCount() >= 0) {
            codes = Entry.codes;
        } else {
            codes = null;
        }
        return codes;
    }
}
