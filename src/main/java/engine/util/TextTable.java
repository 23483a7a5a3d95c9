/*
 * Forwards table decoding to Config.decodeCharsAt; revision always returns 1.
 */
package engine.util;

import game.sprite.Config;

public class TextTable {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int revision() {
      return 1;
   }
}
