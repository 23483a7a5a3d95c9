/*
 * Answers no context, decodes through sprite.Config, and reads an Entry's enabled field as an int.
 */
package sprite;

public class Resources {
   public static String getContext() {
      return null;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decode(table, start, length, key);
   }

   public static int getEnabled(Entry entry) {
      return entry.enabled;
   }
}
