/*
 * Static accessors that read a Node2's two images and width, compare images, and hand text drawing
 * to Font.draw; decode forwards to Config.decodeCharsAt.
 */
package board.ui;

import game.Node2;
import game.sprite.Font;
import game.sprite.Painter;
import javax.microedition.lcdui.Image;

public final class Widgets {
   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static int getState() {
      return 1;
   }

   public static Image getIcon(Node2 node) {
      return node.primaryImage;
   }

   public static Image getFocusIcon(Node2 node) {
      return node.secondaryImage;
   }

   /**
    * Compares by reference, so two distinct Image objects with the same pixels count as different.
    */
   public static boolean isSameImage(Image a, Image b) {
      return a == b;
   }

   public static int getWidth(Node2 node) {
      return node.width;
   }

   public static void drawString(Font font, Painter painter, String text, int x, int y, int align) {
      font.draw(painter, text, x, y, align);
   }
}
