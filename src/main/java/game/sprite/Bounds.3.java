package game.sprite;

// Static accessors guarded by runtime checks, plus the setup that opens a new Bounds
// and places its display.
public final class Bounds extends ChatBuffer implements Renderable
{

    public static void openBounds(String input, Body body)
    {
        main.BufferUtils.append(new StringBuilder(Display.getText(encodedTable(), 0, 6, 3167)), input);
        game.sprite.Sprites.flush();
        String parts[] = Board.app.game.getCode(input, Display.getText(encodedTable(), 6, 1, 3013), 0);
        Clock.paused = true;
        // parts[0] is read unconditionally, so an empty result from getCode throws here.
        instance = main.BufferUtils.create(parts[0], 100000, body);
        instance.frameCount = 0;
        Config.Palette().transfers = parts;
        // The label is null when the display count is zero or less, and only survives when parts
        // has more than one entry.
        String label = Board.display.getCount() <= 0 ? null : Messages.label;
        String name = label;
        // A single part means no name was supplied, so the default name is used instead of the
        // label.
        if (parts.length == 1)
            name = main.Names.getDefaultName();
        Config.Palette().source = new Node2(name, Config.Palette(), 8000, null);
        // This centres the display horizontally, shifted left by 35; a width of 800 gives x = 365.
        Board.app.game.getDisplay(Config.Palette()).x = Board.screen.game.getWidth() / 2 - 35;
        // This places the display 35 above the bottom edge.
        Board.app.game.getDisplay(Config.Palette()).y = Board.display.getHeight() - 35;
        Board.screen.game.getName();
    }

    /**
     * This returns 0 whenever the flag value is negative.
     */
    private static int activeCount()
    {
        return Config.getFlagValue() < 0 ? 0 : count;
    }

    private static Body activeBody()
    {
        return Board.screen.game.getSize() <= 0 ? null : currentBody;
    }

    // Moves flagA by twelve per step from the current index, clamped at zero and at the bounds' limit.
    private static void setBodyAt(Bounds bounds, int steps)
    {
        if (Board.display.getCount() < 0)
            return;
        // For example, index 5 with steps -1 gives 5 - 12 = -7, which the next check clamps to 0.
        flagA = Display.getIndex() + steps * 12;
        if (flagA < 0)
            flagA = 0;
        if (Display.getIndex() > Config.getCount(bounds))
            flagA = Config.getCount(bounds);
    }

    private static int countOf(Bounds bounds)
    {
        return Board.app.settings.getFlag() < 0 ? 0 : bounds.menuScreen;
    }

    private static short[] encodedTable()
    {
        return Board.app.game.getStatus() < 0 ? null : encodedChars;
    }

    private static String activeText()
    {
        return Config.getFlagValue() < 0 ? null : currentText;
    }
    public static int flagA;
    private static Body currentBody;
    private static String currentText;
    private static int count;
    public static Bounds instance;
    private static final short encodedChars[] = {
        3132, 3127, 3134, 3115, 3170, 3199, 3023, 1880, 1880, 2543,
        1189, 948, 2414, 1392, 2216
    };
    public int title = 100;
    public int enabled;
    private int frameCount;
    private int menuScreen;
    private String transfers[];
    public int yOffset;
    public String flags[];
    public Node2 source;
}
