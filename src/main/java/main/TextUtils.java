package main;

import game.sprite.Font;

public class TextUtils {
   public static String[] getDefaultItem(Font font, String text, int width) {
      return font.wrap(text, width);
   }
}
