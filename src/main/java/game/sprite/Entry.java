package game.sprite;

/**
 * Plain data holder with no checks on its fields.
 */
public final class Entry {
    public String text;
    public short code;
    public boolean enabled;
    public String label;
}
