/*
 * Static pass-throughs for sprite code: reading an entry's values array, turning a slice of a
 * short table into text through Config.decodeCharsAt, appending an int to a builder, and reaching
 * the screen held by Display2.
 */
package game.sprite;

import main.GameScreen;

public class TextHelper {
   public static String[] getValues(ByteHolder entry) {
      return entry.values;
   }

   public static String getText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static StringBuilder appendInt(StringBuilder builder, int value) {
      return builder.append(value);
   }

   // The row an entry fills
   public static GameScreen getScreen() {
      return Display2.getScreen();
   }
}
