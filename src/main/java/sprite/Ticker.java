/*
 * Pairs an integer count with a NamedValue unit taken from the world table. The two-argument
 * constructor picks the slot and scale from a kind code, and getLabel builds text from config
 * titles and an entry of the limits array.
 */
package sprite;

public final class Ticker {
    private static final short[] limits = {3198};
    public int count;
    public NamedValue unit;

    public Ticker() {
    }

    public Ticker(int kind, int amount) {
        super();
        int slot;
        int s1;
        // Kinds 22 and 23 scale the amount by 1000 and use table slots 6 and 7.
        if (kind == 22) {
            slot = 6;
            s1 = amount * 1000;
        } else {
            slot = kind;
            s1 = amount;
        }
        int s2;
        // Kind 23 with amount 5 gives count 5000 and slot 7. The multiplication is plain int
        // arithmetic, so amounts above about 2147483 wrap around.
        if (slot == 23) {
            s2 = s1 * 1000;
            slot = 7;
        } else {
            s2 = s1;
        }
        this.count = s2;
        // Any kind other than 22 or 23 is used directly as the index, so it must fall within the
        // returned array.
        unit = Game.world.table.values(main.Util.getCurrent())[slot];
    }

    private static short[] getLimits() {
        short[] limits;
        if (Game.instance.sprite.getCount() >= 0) {
            limits = Ticker.limits;
        } else {
            limits = null;
        }
        return limits;
    }

    public final String getLabel() {
        // If the sprite count is negative, getLimits yields null and that null goes to
        // main.Core.getValue.
        return main.Util.getText(Config.getTitle(Game.instance.sprite.getTotal(this)), main.Core.getValue(getLimits(), 0, 1, 3165), main.AmountHelper.getLabel(Config.getTitle(this)));
    }
}
