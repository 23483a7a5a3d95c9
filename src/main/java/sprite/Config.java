/*
 * Routes decoding to game.sprite.Config and formats an amount through Board.formatLong. Also
 * copies out a byte stream's contents and reads a Ticker's unit; status answers 1.
 */
package sprite;

import java.io.ByteArrayOutputStream;

public class Config {
   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static int status() {
      return 1;
   }

   public static byte[] toBytes(ByteArrayOutputStream bytes) {
      // toByteArray returns a fresh copy, so later writes to the stream do not change it.
      return bytes.toByteArray();
   }

   public static String getTitle(int amount) {
      // The int widens to long before formatting.
      return game.sprite.Board.formatLong(amount);
   }

   public static NamedValue getTitle(Ticker ticker) {
      return ticker.unit;
   }
}
