/*
 * Screen-level helpers: the context width, the shared light font for modal text, and a dialog
 * shown by passing its text and three buttons to CountdownSprite.setMessage.
 */
package engine;

import game.Node2;
import game.sprite.Context;
import game.sprite.CountdownSprite;
import game.sprite.Font;

public class Stage {
   public static Stage current;

   public static int getWidth() {
      return Context.getWidth();
   }

   // Light text on the dark modal screen
   public static Font getFont() {
      return Font.shared(Font.LIGHT);
   }

   /**
    * Returns the same shared light font as getFont.
    */
   public static Font getTextFont() {
      return Font.shared(Font.LIGHT);
   }

   public static void showDialog(CountdownSprite screen, String text, Node2 left, Node2 center, Node2 right) {
      screen.setMessage(text, left, center, right);
   }
}
