/*
 * Reads a ClockHandler's owner and center key, and advances a TextBox by one frame, stepping its
 * 20-frame cursor blink.
 */
package game;

public final class DialogSupport {
   public static int getSequence() {
      return 1;
   }

   public static String getOwner(ClockHandler handler) {
      return handler.owner;
   }

   public static Node2 getCenterKey(ClockHandler handler) {
      return handler.centerKey;
   }

   public static void update(TextBox box) {
      box.update();
   }
}
