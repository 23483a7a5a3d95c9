/*
 * getText forwards its table, span and key to Config.decodeCharsAt; getStoreCount always returns
 * 1.
 */
package core.text;

import game.sprite.Config;

public class TextTable {
   public static String getText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int getStoreCount() {
      return 1;
   }
}
