package engine.list;

import game.Frame2;

public final class ListState {
   public static boolean isPressed(Frame2 frame) {
      return frame.current;
   }

   public static int getSelected(Frame2 frame) {
      return frame.initialized;
   }

   public static int getItemSize(Frame2 frame) {
      return frame.paused;
   }

   public static int getOffset(Frame2 frame) {
      return frame.anchorY;
   }
}
