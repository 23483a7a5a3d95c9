/*
 * Reads the display width, a ClockHandler's left key, and whether a TextBox was submitted, a flag
 * TextBox sets on key 10 or 13.
 */
package engine.view;

import game.ClockHandler;
import game.Node2;
import game.TextBox;

public final class Screen {
   public static int getFrame() {
      return 1;
   }

   public static int screenWidth() {
      return game.sprite.Display2.getScreen().getWidth();
   }

   public static Node2 getLeftKey(ClockHandler handler) {
      return handler.leftKey;
   }

   public static boolean isSubmitted(TextBox box) {
      return box.submitted;
   }
}
