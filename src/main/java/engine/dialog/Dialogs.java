/*
 * Reads whether a ClockHandler is showing, returns the message box held in
 * game.sprite.Overlay.dialog as an Object, and draws text through Font.draw.
 */
package engine.dialog;

import game.ClockHandler;
import game.sprite.Font;
import game.sprite.Painter;

public final class Dialogs {
   public static boolean isShowing(ClockHandler handler) {
      return handler.showing;
   }

   // The message box on screen, if any
   public static Object getActive() {
      return game.sprite.Overlay.dialog;
   }

   public static void drawText(Font font, Painter painter, String text, int x, int y, int align) {
      font.draw(painter, text, x, y, align);
   }
}
