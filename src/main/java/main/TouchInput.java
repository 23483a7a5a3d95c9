/*
 * Reads a Frame2's height, x and y scroll targets and fractional x, and the pointer's x from
 * GameScreen. check always answers -1.
 */
package main;

import game.Frame2;

public final class TouchInput {
   public static int check() {
      return -1;
   }

   public static int getHeight(Frame2 frame) {
      return frame.height;
   }

   public static int getScrollY(Frame2 frame) {
      return frame.targetY;
   }

   public static int getScrollX(Frame2 frame) {
      return frame.targetX;
   }

   public static int getFractionX(Frame2 frame) {
      return frame.fractionX;
   }

   public static int getX() {
      return GameScreen.pointerX;
   }
}
