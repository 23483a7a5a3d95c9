/*
 * Measures an image's width through Painter.scaledWidth, wraps text with a Font, reads a Bounds
 * box's yOffset, and appends items to a Vector.
 */
package main;

import game.sprite.Bounds;
import game.sprite.Font;
import game.sprite.Painter;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UiHelper {
   public static int widthOf(Image image) {
      return Painter.scaledWidth(image);
   }

   public static String[] wrap(Font font, String text, int width) {
      return font.wrap(text, width);
   }

   public static int offsetOf(Bounds box) {
      return box.yOffset;
   }

   public static void attach(Vector list, Object item) {
      // addElement puts the item at the end, so items attached later follow earlier ones.
      list.addElement(item);
   }
}
