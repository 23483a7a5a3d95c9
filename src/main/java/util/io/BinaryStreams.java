/*
 * Decodes through Config.decodeCharsAt and reads a size as a four-byte big-endian int.
 */
package util.io;

import game.sprite.Config;
import java.io.DataInputStream;
import java.io.IOException;

public class BinaryStreams {
   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int readSize(DataInputStream in) throws IOException {
      // Throws EOFException when fewer than four bytes remain.
      return in.readInt();
   }
}
