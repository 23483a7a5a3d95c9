/*
 * Passes a table slice and key unchanged to Config.decodeCharsAt and returns its string.
 */
package main;

import game.sprite.Config;

public class Labels {
   public static String getLabel(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
