/*
 * Holds one slot's state in public fields and answers key-binding questions about it. The
 * constructor leaves four identifying ints at -1 until init fills them. reset clears Counter2 and
 * then reloads current from the selection's primary entry for this slot. The query methods do not
 * read the slot's own keys array. They look the slot up through Counter2 or the keyboard listener,
 * so their answers depend on that shared state.
 */
package game;

import game.sprite.Animation;
import main.BufferUtils;

public final class Slot {

    public long paused;

    /**
     * The primaryEntry, instance2, anchorY and Settings fields start at -1 until init assigns them;
     * enabled starts with the default messages.
     */
    public Slot() {
        this.primaryEntry = -1;
        this.instance2 = -1;
        this.anchorY = -1;
        this.Settings = -1;
        this.enabled = TextStore.getDefaultMessages();
    }

    public SheetData title;

    public Animation owner;

    public int Renderable2;
    public int Renderable;

    public void reset() {
        // Clearing comes first, so getPrimaryEntry is computed against the emptied Counter2 state.
        Counter2.clear();
        this.current = Input.selection.entries.getPrimaryEntry(this);
    }

    /**
     * Values are stored exactly as given with no checks, so passing -1 leaves a field in its unset
     * state.
     */
    public void init(int primaryEntry, int instance2, int anchorY, int settings) {
        this.anchorY = anchorY;
        this.instance2 = instance2;
        this.primaryEntry = primaryEntry;
        this.Settings = settings;
    }

    private static final short[] CHAR_CODES = {2931};

    // True if an item's name matches the decoded marker, or its key code lies in 127..135
    public boolean hasName() {
        boolean result;
        // When Counter2 has no items for this slot, the method answers false without looping.
        if (Counter2.getItems(this) != null) {
            for (int i = 0; i < Counter2.getItems(this).length; ++i) {
                String name = Counter2.getName(Input.buttons.mapping.keyOf(Counter2.getItems(this)[i]));
                // The marker text is rebuilt on each pass. When Counter2.getValue() is negative,
                // null is passed to xorToString in place of the code table.
                if (Counter2.sameText(name, BufferUtils.xorToString(Counter2.getValue() >= 0 ? CHAR_CODES : null, 0, 1, 2903))
                        || Input.keyboardListener.getCode(Input.buttons.mapping.keyOf(Counter2.getItems(this)[i])) >= 127
                        && Input.keyboardListener.getCode(Input.buttons.mapping.keyOf(Counter2.getItems(this)[i])) <= 135) {
                    return true;
                }
            }

            result = false;
        } else {
            result = false;
        }
        return result;
    }

    public boolean isNavigationKey() {
        // True if any of six fixed key codes is down for this slot. The checks run left to right
        // and stop at the first match.
        return Input.keyboardListener.isKeyDown(this, 102)
                || Input.keyboardListener.isKeyDown(this, 107)
                || Input.keyboardListener.isKeyDown(this, 86)
                || Input.keyboardListener.isKeyDown(this, 87)
                || Input.keyboardListener.isKeyDown(this, 206)
                || Input.keyboardListener.isKeyDown(this, 207);
    }

    public int ImageLoader;

    public boolean isAlphaKey() {
        // mapKey is recomputed for each comparison. The slot's mapped kind passes if it lies in
        // 0..5 or equals 32, 35, 11 or 23. For example, 6 returns false while 11 returns true.
        return BufferUtils.mapKey(Counter2.getKind(this)) >= 0 && BufferUtils.mapKey(Counter2.getKind(this)) < 6
                || BufferUtils.mapKey(Counter2.getKind(this)) == 32
                || BufferUtils.mapKey(Counter2.getKind(this)) == 35
                || BufferUtils.mapKey(Counter2.getKind(this)) == 11
                || BufferUtils.mapKey(Counter2.getKind(this)) == 23;
    }
    public int Sequencer;
    public int SelectorKt;

    public String enabled;

    public KeyBinding[] keys;

    public int Frame;

    public boolean frameIndex;
    public int Settings;
    public int iconImage;
    public boolean flags2;

    public boolean hasCode(int code) {
        int i = 0;
        boolean found;
        while(true) {
            if(i < Counter2.getItems(this).length) {
                KeyBinding button = Counter2.getItems(this)[i];
                // Null bindings are skipped. The first binding whose key code equals code ends the
                // loop with true, and running past the last item gives false.
                if(button == null || Input.keyboardListener.getCode(Input.buttons.mapping.keyOf(button)) != code) {
                    ++i;
                    continue;
                }

                found = true;
                break;
            }

            found = false;
            break;
        }
        return found;
    }

    public int Screen;
    public boolean active4;

    public int labels;

    public int flags;
    public int label;
    public int active3;
    public int anchorY;

    /**
     * Messages gets the default messages when the field is initialized, separately from enabled,
     * which the constructor sets.
     */
    public String Messages = TextStore.getDefaultMessages();

    public int backCommand;
    /**
     * PairEntry starts at -1, as kind does below, matching the unset marker the constructor uses.
     */
    public byte PairEntry = -1;

    public boolean collisionMap;

    public int current;
    public int offsetY;
    public int offsets;
    public byte byteValue;



    public short kind = -1;

    public int primaryEntry;
    public int instance2;

    public boolean active5 = false;

}
