/*
 * Forwards table decoding to Config.decodeCharsAt unchanged; getCount always returns 1.
 */
package board.ui;

public final class Styles {
   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static int getCount() {
      return 1;
   }
}
