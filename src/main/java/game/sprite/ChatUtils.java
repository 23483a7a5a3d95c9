/*
 * Gives a grid size taken from Counter2's scale, and a fixed count of one.
 */
package game.sprite;

public class ChatUtils {
   public static int getGridSize() {
      return Counter2.getScale();
   }

   public static int getCount() {
      return 1;
   }
}
