/*
 * Static helpers for text length, box height, the screen's cell height and the current time in
 * milliseconds.
 */
package game.sprite;

public class Platform {
   public static int lengthOf(String text) {
      return text.length();
   }

   public static int heightOf(Bounds box) {
      return box.height;
   }

   public static int height() {
      return Display2.getScreen().getCellHeight();
   }

   public static long currentTime() {
      return System.currentTimeMillis();
   }
}
