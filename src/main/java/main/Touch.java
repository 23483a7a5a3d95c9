/*
 * Reports whether the pointer is held down by reading GameScreen.pointerDown.
 */
package main;

public final class Touch {
   public static boolean isDown() {
      return GameScreen.pointerDown;
   }
}
