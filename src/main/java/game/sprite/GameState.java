/*
 * Static counters and flags with small stream helpers: readInt reads one big-endian int, while
 * flush and readInto both close the given stream, so it cannot be read after either call.
 */
package game.sprite;

import java.io.DataInputStream;
import java.io.IOException;

public class GameState {
   public static int level;
   public static boolean busy;
   public static int counter;
   public static boolean active;
   public static int index;

   public static int getCount() {
      return 1;
   }

   public static int readInt(DataInputStream in) throws IOException {
      return in.readInt();
   }

   public static void logMessage(String message) {
      System.out.println(message);
   }

   public static void flush(DataInputStream in) throws IOException {
      in.close();
   }

   public static void readInto(DataInputStream in) throws IOException {
      in.close();
   }

   public static int value() {
      return 1;
   }
}
