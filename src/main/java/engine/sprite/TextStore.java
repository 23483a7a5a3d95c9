/*
 * decode forwards to Config.decodeCharsAt unchanged; mode always returns 1.
 */
package engine.sprite;

import game.sprite.Config;

public class TextStore {
   public static int mode() {
      return 1;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
