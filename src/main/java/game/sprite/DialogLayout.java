/*
 * Static accessors that read a screen's left button and a countdown sprite's header flag.
 */
package game.sprite;

import game.Node2;

public class DialogLayout {
   public static Node2 getLeftButton(BaseScreen screen) {
      return screen.leftButton;
   }

   public static boolean hasHeader(CountdownSprite screen) {
      return screen.hasHeader;
   }
}
