package game.sprite;

import java.util.Vector;

/**
 * The level whose entries a box with the alert resets when it closes.
 */
public class Menus {
   public static Menus level = new Menus();
   public int flagA;
   public int count;
   public Vector entries = new Vector();

   public static Vector entriesOf(Menus level) {
      return level.entries;
   }
}
