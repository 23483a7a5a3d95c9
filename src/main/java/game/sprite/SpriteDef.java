/*
 * Describes a sprite whose passed name and description are replaced during construction by labels
 * looked up through Game.instance.Screen.
 */
package game.sprite;

public final class SpriteDef {
    public short id;
    public byte kind;
    public byte group;
    public String name;
    public String description;
    public byte index;
    public int label;
    public short enabled;
    public short owner;
    public boolean flags;

    public SpriteDef(short id, byte kind, byte group, String name,
            String description, byte index, int label, short enabled, short owner, boolean flags) {
        this.id = id;
        this.kind = kind;
        this.group = group;
        this.name = name;
        // Discards the passed name; Config.updateSlot receives this while it is partly built, with
        // only id, kind, group and name assigned so far.
        this.name = Game.instance.Screen.getChonLabel(Config.updateSlot(this));
        this.description = description;
        // Same replacement for description; index, label, enabled, owner and flags still hold
        // defaults when this runs.
        this.description = Game.instance.Screen.getChonLabel(Config.descriptionSlot(this));
        this.index = index;
        this.label = label;
        this.enabled = enabled;
        this.owner = owner;
        this.flags = flags;
    }
}
