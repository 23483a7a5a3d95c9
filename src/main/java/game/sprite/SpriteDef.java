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

    public SpriteDef(short s, byte b, byte b1, String s1,
            String s2, byte b2, int i, short s3, short s4, boolean z) {
        id = (short) s;
        kind = (byte) b;
        group = (byte) b1;
        name = s1;
        // The constructor argument is overwritten at once by the label looked up for this def's
        // slot, so the passed name never survives.
        name = Game.instance.Screen.getChonLabel(Config.updateSlot(this));
        description = s2;
        // Same for the description; the lookup sees this partly built object, so index, label,
        // enabled, owner and flags are still defaults here.
        description = Game.instance.Screen.getChonLabel(Config.descriptionSlot(this));
        index = (byte) b2;
        label = i;
        enabled = (short) s3;
        owner = (short) s4;
        flags = z;
    }
}
