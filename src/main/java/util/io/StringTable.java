/*
 * Passes a table slice and key to Config.decodeCharsAt and returns its string.
 */
package util.io;

import game.sprite.Config;

public class StringTable {
   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
