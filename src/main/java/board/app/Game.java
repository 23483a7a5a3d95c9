/*
 * Static helpers that forward a table span and key to Config.decodeCharsAt, read one unsigned
 * byte, and open a resource relative to this class.
 */
package board.app;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import game.sprite.Config;

public class Game {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int readNumber(DataInputStream in) throws IOException {
      // The value is 0 to 255; an EOFException is thrown at the end of the stream.
      return in.readUnsignedByte();
   }

   public static InputStream openResource(String path) {
      return Game.class.getResourceAsStream(path);
   }
}
