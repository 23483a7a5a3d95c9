/*
 * getValue returns the fixed value 1 whatever the device state.
 */
package game.sprite;

public class TouchState {
   public static int getValue() {
      return 1;
   }
}
