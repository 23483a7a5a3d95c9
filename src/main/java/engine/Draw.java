/*
 * Draws frames of the map's sprite set through SpriteSet.sprite, and also forwards decoding and
 * reads the clock.
 */
package engine;

import game.sprite.Config;
import game.sprite.Painter;
import game.sprite.SpriteSet;

public class Draw {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int mode() {
      return 1;
   }

   public static long now() {
      return System.currentTimeMillis();
   }

   // Draws the frame of the map's sprite set
   public static void drawValue(Painter g, int frame, int x, int y, int mode, int step) {
      // When SpriteSet.sprite is null nothing is drawn, so callers need not check it first.
      if(SpriteSet.sprite != null) {
         SpriteSet.sprite.draw(g, frame, x, y, mode, step);
      }
   }
}
