/*
 * Plain data record for a slot; index starts at -1, the other fields at Java defaults.
 */
package game.sprite;

public final class Slot {

    public int kind;

    public int index;

    public short x;

    public short y;

    public String name;

    public String title;

    public int enabled;

    public int owner;

    public String flags;


    public Slot() {
        index = -1;
    }
}
