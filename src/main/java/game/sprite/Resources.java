/*
 * Resource helpers: reading a resource's bytes, a shared message text, five slot ids and frame
 * counts, and text decoding through Config.
 */
package game.sprite;

import java.io.InputStream;

public class Resources {
   /**
    * Five slots, each -1 at start.
    */
   public static int[] slotIds = new int[]{-1, -1, -1, -1, -1};
   public static int[] frames = new int[5];
   public static boolean busy;
   public static String message;

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int[] getSlotIds() {
      return slotIds;
   }

   public static int[] getFrames() {
      return frames;
   }

   public static StringBuilder append(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static char getSeparator() {
      return '/';
   }

   // The bytes of a resource, or null when there is none
   public static byte[] loadBytes(String name) {
      try {
         InputStream in = Resources.class.getResourceAsStream(name);
         if(in == null) {
            return null;
         }
         java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         // read returns -1 at end of stream, which ends the loop; only the n bytes actually read
         // are copied each pass.
         for(int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
         }
         in.close();
         return out.toByteArray();
      } catch (Exception e) {
         // Any failure, including an IOException partway through, yields null rather than partial
         // bytes.
         return null;
      }
   }

   public static void showMessage(String text, int id) {
      message = text;
      // Stores the text first, then shows a new CountdownSprite through showTimed; id plays no
      // part.
      new CountdownSprite().showTimed();
   }

   public static String getDefaultMessage() {
      return null;
   }

   public static void showText(String text, int index) {
      // Only stores the text; unlike showMessage nothing is shown and index plays no part.
      message = text;
   }

   public static int getCheckValue() {
      return 1;
   }

   public static boolean isBusy() {
      return busy;
   }
}
