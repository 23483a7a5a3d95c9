/*
 * Forwards a table span and key to Config.decodeCharsAt unchanged.
 */
package engine.sprite;

import game.sprite.Config;

public class Strings {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
