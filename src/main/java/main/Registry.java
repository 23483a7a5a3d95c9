/*
 * Reaches the current GameScreen and its centre button, a Bounds box's lastIndex, and Vector sizes
 * and elements; getMode answers a fixed -1.
 */
package main;

import game.Node2;
import game.sprite.BaseScreen;
import game.sprite.Bounds;
import java.util.Vector;

public class Registry {
   public static BaseScreen active() {
      return GameScreen.current;
   }

   public static Node2 parentOf(BaseScreen screen) {
      // A null screen yields null instead of throwing, so a null result from active() can be
      // passed straight in.
      return screen == null ? null : screen.centerButton;
   }

   public static int sizeOf(Vector list) {
      return list.size();
   }

   public static int depthOf(Bounds box) {
      return box.lastIndex;
   }

   public static int getMode() {
      return -1;
   }

   public static Object getSlot(Vector list, int index) {
      return list.elementAt(index);
   }
}
