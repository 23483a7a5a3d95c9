/*
 * Leaves wrapping text to the given width to the Font's own wrap.
 */
package main;

import game.sprite.Font;

public class TextUtils {
   public static String[] wrap(Font font, String text, int width) {
      return font.wrap(text, width);
   }
}
