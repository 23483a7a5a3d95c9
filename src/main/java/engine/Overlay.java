/*
 * Overlay drawing helpers: fills a background rectangle with colour 0 and draws text with a Font;
 * closeDialog sets main.Engine.pendingCommand to null.
 */
package engine;

import game.sprite.Font;
import game.sprite.Painter;

public class Overlay {
   public static Overlay state;
   public static Overlay painter;

   public static int getLevel() {
      return 1;
   }

   public static void drawBackground(Painter g, int x, int y, int width, int height) {
      g.fillColoredRect(x, y, width, height, 0);
   }

   public static void drawText(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }

   public static void closeDialog() {
      main.Engine.pendingCommand = null;
   }
}
