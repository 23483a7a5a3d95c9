/*
 * Hands out the Graphics a Painter wraps by reading its graphics field directly.
 */
package main;

import game.sprite.Painter;
import javax.microedition.lcdui.Graphics;

public class GraphicsAccess {
   public static Graphics getGraphics(Painter painter) {
      return painter.graphics;
   }
}
