package game;

public final class Limits {
   public static int check() {
      return 1;
   }

   public static int getMax(Frame2 frame) {
      return frame.maxY;
   }

   // Whether the pointer was released this frame
   public static boolean isReleased() {
      return main.GameScreen.pointerReleased;
   }
}
