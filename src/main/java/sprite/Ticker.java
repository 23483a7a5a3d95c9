package sprite;

public final class Ticker {
    private static final short[] limits = {3198};
    public int count;
    public NamedValue clock;

    public Ticker() {
    }

    public Ticker(int count, int seed) {
        super();
        int tmp;
        int s1;
        // Kinds 22 and 23 scale the amount by 1000 and use table slots 6 and 7.
        if (count == 22) {
            tmp = 6;
            s1 = seed * 1000;
        } else {
            tmp = count;
            s1 = seed;
        }
        int s2;
        if (tmp == 23) {
            int tmp2 = 7;
            s2 = s1 * 1000;
            tmp = tmp2;
        } else {
            s2 = s1;
        }
        this.count = s2;
        clock = Game.world.table.values(main.Util.getCurrent())[tmp];
    }

    private static short[] getLimits() {
        short[] limits;
        // A negative count here yields null limits for the label lookup.
        if (Game.instance.sprite.getCount() >= 0) {
            limits = Ticker.limits;
        } else {
            limits = null;
        }
        return limits;
    }

    public final String getLabel() {
        return main.Util.getText(Config.getTitle(Game.instance.sprite.getTotal(this)), main.Core.getValue(getLimits(), 0, 1, 3165), main.AmountHelper.getLabel(Config.getTitle(this)));
    }
}
