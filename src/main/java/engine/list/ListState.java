/*
 * Read-only accessors for a Frame2 list: its pressed flag, selected index, item size, and
 * horizontal shown offset shownX.
 */
package engine.list;

import game.Frame2;

public final class ListState {
   public static boolean isPressed(Frame2 frame) {
      return frame.pressed;
   }

   public static int getSelected(Frame2 frame) {
      return frame.selected;
   }

   public static int getItemSize(Frame2 frame) {
      return frame.itemSize;
   }

   public static int getOffset(Frame2 frame) {
      return frame.shownX;
   }
}
