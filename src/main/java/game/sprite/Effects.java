/*
 * Calls repaint on the shared GameScreen, which Display2.getScreen creates on first use.
 */
package game.sprite;

public class Effects {
   public static void trigger() {
      Display2.getScreen().repaint();
   }
}
