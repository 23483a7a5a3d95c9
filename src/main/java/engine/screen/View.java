/*
 * Accessors for the screen view: the current sprite Session, a Body's x, an AnimatedSprite2's y
 * offsets, items and pending count, an Item's dy, and a Banner's lines; refresh calls
 * main.BufferUtils.refresh.
 */
package engine.screen;

import game.Banner;
import game.sprite.AnimatedSprite2;
import game.sprite.Body;
import game.sprite.Item;
import game.sprite.Session;

public class View {
   public static Session current() {
      return Session.session;
   }

   public static int getX(Body body) {
      return body.x;
   }

   public static int[] offsetsY(AnimatedSprite2 sprite) {
      return sprite.yOffsets;
   }

   public static Item[] listOf(AnimatedSprite2 sprite) {
      return sprite.items;
   }

   public static int pending(AnimatedSprite2 sprite) {
      return sprite.pending;
   }

   public static int shiftY(Item item) {
      return item.dy;
   }

   public static int phase() {
      return 1;
   }

   public static void showText(Banner label, String[] lines, int x, int y) {
      // Replaces the lines but not Banner.text, so afterwards the two can differ.
      label.lines = lines;
      label.x = x;
      label.y = y;
   }

   public static String[] linesOf(Banner label) {
      return label.lines;
   }

   public static void refresh() {
      main.BufferUtils.refresh();
   }
}
