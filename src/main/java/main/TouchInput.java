package main;

import game.Frame2;

public final class TouchInput {
   public static int check() {
      return -1;
   }

   public static int getHeight(Frame2 frame) {
      return frame.label;
   }

   public static int getScrollY(Frame2 frame) {
      return frame.instance2;
   }

   public static int getScrollX(Frame2 frame) {
      return frame.instance;
   }

   public static int getFractionX(Frame2 frame) {
      return frame.enabled;
   }

   public static int getX() {
      return GameScreen.pointerX;
   }
}
