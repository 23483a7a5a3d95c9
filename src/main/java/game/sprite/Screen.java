/*
 * Static helpers: a pass-through label, a Hashtable lookup that yields null for an absent key,
 * boxing a sprite id into a Short and reading a SpriteDef's id.
 */
package game.sprite;

import java.util.Hashtable;

public class Screen {
   public static Context view;
   public static Context frames;
   public static String getChonLabel(String text) {
      return text;
   }

   public static Object getActiveItem(Hashtable table, Object key) {
      return table.get(key);
   }

   public static Object getSprite(short id) {
      return new Short(id);
   }

   public static short getSpriteId(SpriteDef def) {
      return def.id;
   }
}
