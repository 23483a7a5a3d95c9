/*
 * Holds one entry's kind, position, name, title and level, fixed at construction, beside public
 * fields that callers assign freely.
 */
package game.sprite;

public final class Entry {
    public int count;
    public String text;
    public short code;
    public boolean enabled;
    public String label;

    public int kind;

    public int x;

    private short y;

    private String name;

    private String title;

    private int level;


    /**
     * The byte kind and level widen to int, while count, text, code, enabled and label keep their
     * Java defaults.
     */
    public Entry(byte entryKind, short x, short y, String name, String title, byte level) {
        this.x = x;
        this.y = y;
        this.kind = entryKind;
        this.name = name;
        this.title = title;
        this.level = level;
    }
}
