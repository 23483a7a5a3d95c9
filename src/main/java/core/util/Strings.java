/*
 * getLabel forwards its table, span and key to Config.decodeCharsAt; getCount always returns 1.
 */
package core.util;

import game.sprite.Config;

public class Strings {
   public static int getCount() {
      return 1;
   }

   public static String getLabel(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
