/*
 * Reads a Frame2's width, tests the pointer against a rectangle through game.Config, and wraps
 * Math.abs.
 */
package engine;

import game.Frame2;

public final class Geometry {
   public static int check() {
      return 1;
   }

   public static int getWidth(Frame2 frame) {
      return frame.width;
   }

   public static boolean isPointerInside(int x, int y, int width, int height) {
      return game.Config.isPointerInside(x, y, width, height);
   }

   /**
    * Math.abs(Integer.MIN_VALUE) stays negative.
    */
   public static int abs(int value) {
      return Math.abs(value);
   }
}
