package game.sprite;

public final class LayoutConstants {
    /**
     * These sizes are static but not final, so any code can reassign them at runtime.
     */
    public static int TILE_SIZE = 17;
    public static int MARGIN = 24;
    public static int PADDING = 33;
    public static int BORDER = 36;
    public static int SPACING = 40;
    public static int MAX_LEVEL = 3;

    /**
     * The array holds seventeen packed ints; the reference is final, but its elements can still be
     * overwritten.
     */
    public static final int[] PALETTE = {
            1618168, 1938102, 43488,
            16316528, 1628316, 3270903,
            3576979, 6999725, 14594155,
            8562616, 16026508, 1052688,
            13952747, 15268088, 1628316,
            2631752, 4079166
    };
}
