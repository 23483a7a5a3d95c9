/*
 * Forwards decoding to Config.decodeCharsAt, reads an Actor's y, and draws text through Font.draw
 * with the caller's alignment.
 */
package engine.text;

import game.Actor;
import game.sprite.Config;
import game.sprite.Font;
import game.sprite.Painter;

public class TextUtil {
   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int getY(Actor actor) {
      return actor.y;
   }

   public static void drawText(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }
}
