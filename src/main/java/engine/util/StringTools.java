/*
 * Splits text on a separator and holds shared list state: selectedIndex and values are public
 * statics read back by getters, and getSprite returns SpriteSet.shared.
 */
package engine.util;

import java.util.Vector;

import game.sprite.Config;
import game.sprite.SpriteSet;

public class StringTools {
   public static int selectedIndex;
   /**
    * Starts as an empty array, not null.
    */
   public static String[] values = new String[0];

   public static int getCount() {
      return 1;
   }

   // Splits text at each separator; a limit above 0 caps the number of parts
   public static String[] split(String text, String separator, int limit) {
      Vector parts = new Vector();
      int start = 0;
      int at;
      // The loop stops on an empty separator, which would otherwise match at start forever, when
      // no further separator occurs, or once limit-1 parts are collected so that the last part
      // keeps the rest.
      while(separator.length() > 0 && (at = text.indexOf(separator, start)) >= 0 && (limit <= 0 || parts.size() < limit - 1)) {
         parts.addElement(text.substring(start, at));
         start = at + separator.length();
      }
      // The remainder is always added: "a,b,c" with limit 2 gives "a" and "b,c", and "a,b," with
      // limit 0 gives "a", "b" and "".
      parts.addElement(text.substring(start));
      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }

   public static boolean matches(int state, int item) {
      return state == item;
   }

   public static void reset() {
   }

   public static int getSelectedIndex() {
      return selectedIndex;
   }

   public static String[] getValues() {
      return values;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static void restart() {
   }

   public static SpriteSet getSprite() {
      return SpriteSet.shared;
   }
}
