/*
 * Holds a single check method that returns 1 on every call.
 */
package game.sprite;

public class Probe {

   public static int check() {
      return 1;
   }
}
