/*
 * Fills a rectangle by passing its position and size straight to the Painter.
 */
package ui;

import game.sprite.Painter;

public final class Shapes {
   public static void fillRect(Painter painter, int x, int y, int width, int height) {
      painter.fillRect(x, y, width, height);
   }
}
