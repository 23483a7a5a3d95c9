/*
 * Forwards a text lookup to Config.decodeCharsAt with the same four arguments.
 */
package game.sprite;

public class Display {
   public static String getText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
