/*
 * Static wrappers for decoding through Config.decodeCharsAt, taking a string's length, and
 * appending to a StringBuffer in place.
 */
package util;

import game.sprite.Config;

public class TextUtils {
   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int length(String text) {
      // Throws NullPointerException on null text.
      return text.length();
   }

   public static StringBuffer append(StringBuffer buffer, String text) {
      return buffer.append(text);
   }
}
