/*
 * Small static helpers for screen code: decoding table text through Config, asking Display2's
 * screen to repaint, reading a vector's size, appending to it and taking its first element,
 * setting a painter colour, fetching the font of style 1, and wrapping text to a width through
 * Font.wrap.
 */
package main;

import game.sprite.Config;
import game.sprite.Display2;
import game.sprite.Font;
import game.sprite.Painter;
import game.sprite.Style;
import java.util.Vector;

public class Board {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static void repaint() {
      Display2.getScreen().repaint();
   }

   public static int size(Vector list) {
      return list.size();
   }

   public static void append(Vector list, Object item) {
      list.addElement(item);
   }

   public static Object first(Vector list) {
      // firstElement throws NoSuchElementException on an empty vector.
      return list.firstElement();
   }

   public static void setColor(Painter g, int color) {
      g.setColor(color);
   }

   public static Font getPlayerStyle() {
      return Style.of(1);
   }

   public static String[] wrap(Font font, String text, int width) {
      return font.wrap(text, width);
   }
}
