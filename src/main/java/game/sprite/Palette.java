package game.sprite;

import java.util.Hashtable;

/**
 * The map's names by icon, and the palette in use.
 */
public final class Palette {
   public static final Hashtable names = new Hashtable();
   public static Object current;
   public static Object initial;

   // The name for the icon; null when there is none
   public static String lookup(String icon) {
      return icon == null ? null : (String) names.get(icon);
   }

   public static Object getDefault() {
      return initial;
   }

   public static void set(Object palette) {
      current = palette;
   }

   public static void setColor(Painter g, int color) {
      g.setColor(color);
   }

   public static int count(java.util.Vector list) {
      return list.size();
   }
}
