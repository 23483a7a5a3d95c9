/*
 * Holds a menu's texts and options; the constructor stores the given arrays as passed and wraps
 * two strings into line arrays.
 */
package game.sprite;

import main.BinaryStreams;
import main.BufferUtils;
import main.TextUtils;

public final class Menu
{

    public String[] ids;
    public short flags;
    public int instance;
    public short[] codes;
    public short screenHeight;
    public String[] names;
    public String[] items;
    public String[] labels;

    public Menu() {
    }

/**
 * instance arrives as a byte and widens to the int field.
 */
public Menu (short screenHeight, byte instance, String s1, String s2, String[] items, short[] codes, short flags, String[] ids) {    
        this.screenHeight = screenHeight;
        this.instance = instance;
        // Both texts are wrapped to 20 units less than the available width
        names = TextUtils.wrap(BinaryStreams.getTitleFont(),
                        s1, BufferUtils.getScreenWidth() - 20);
        // Wrapped with Config's font, unlike names, which uses the title font.
        labels = TextUtils.wrap(Config.getFont(),
                        s2, BufferUtils.getScreenWidth() - 20);
        this.items = items;
        this.codes = codes;
        this.flags = flags;
        this.ids = ids;
      
   
    }
}
