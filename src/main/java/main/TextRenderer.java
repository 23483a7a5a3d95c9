/*
 * Answers a fixed mode of 1 and a ListItem's width. Supplies the title font from Style.of(3) and
 * the NPC font from Style.of(2).
 */
package main;

import game.sprite.Font;
import game.sprite.ListItem;
import game.sprite.Style;

public class TextRenderer {
   public static int getMode() {
      return 1;
   }

   public static Font getTitleStyle() {
      return Style.of(3);
   }

   public static Font getNpcStyle() {
      return Style.of(2);
   }

   public static int getTextWidth(ListItem item) {
      return item.width;
   }
}
