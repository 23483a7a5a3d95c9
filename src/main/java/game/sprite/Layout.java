/*
 * Static readers for body, box and screen fields, with null checks where a screen or box may be
 * absent, and a scroll limit for a box's lines.
 */
package game.sprite;

import game.Node2;

public class Layout {
   public static int typeOf(Body body) {
      return body.type;
   }

   public static int widthOf(Bounds box) {
      return box.width;
   }

   public static int getWidth(Bounds box) {
      return box.width;
   }

   public static Node2 firstChild(BaseScreen screen) {
      return screen == null ? null : screen.leftButton;
   }

   public static Node2 lastChild(BaseScreen screen) {
      return screen == null ? null : screen.rightButton;
   }

   public static Node2 rightButtonOf(Bounds box) {
      return box.rightButton;
   }

   public static Node2 leftButtonOf(Bounds box) {
      return box.leftButton;
   }

   public static Node2 resolve(Bounds box) {
      return box == null ? null : box.centerButton;
   }

   // How far the lines of a box that holds more than fit can scroll
   public static int getMaxScroll(Bounds box) {
      // Twelve per line plus 25, less the box height; for example 10 lines in a height of 100 give
      // 45. A box whose lines fit gives zero or less.
      return box.lines.length * 12 + 25 - box.height;
   }
}
