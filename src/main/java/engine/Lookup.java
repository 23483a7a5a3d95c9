/*
 * Reads the code field of a sprite Entry.
 */
package engine;

import game.sprite.Entry;

public class Lookup {
   public static int codeOf(Entry entry) {
      return entry.code;
   }
}
