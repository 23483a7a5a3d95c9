/*
 * Reports device and screen facts: the context height, a BaseScreen's right and center buttons,
 * the message text held in Resources, and the wall clock; getMode always returns 1.
 */
package engine;

import game.Node2;
import game.sprite.BaseScreen;
import game.sprite.Context;
import game.sprite.Resources;

public class Device {
   public static int getMode() {
      return 1;
   }

   public static int getHeight() {
      return Context.getHeight();
   }

   public static Node2 getRightButton(BaseScreen screen) {
      return screen.rightButton;
   }

   public static Node2 getCenterButton(BaseScreen screen) {
      return screen.centerButton;
   }

   // The text of the last message the program showed
   public static String getMessageText() {
      return Resources.message;
   }

   public static long getTime() {
      return System.currentTimeMillis();
   }
}
