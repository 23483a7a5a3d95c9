package game;

import main.GameScreen;

public final class Config {
   private static final String EMPTY = "";

   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   // The one empty text; captions are compared with it by reference
   public static String getEmptyText() {
      return EMPTY;
   }

   // Whether the pointer lies in the rectangle
   public static boolean isPointerInside(int x, int y, int width, int height) {
      return GameScreen.pointerX >= x && GameScreen.pointerX < x + width && GameScreen.pointerY >= y && GameScreen.pointerY < y + height;
   }

   public static int getHeight(Node2 node) {
      return node.height;
   }

   // Whether the pointer was released this frame
   public static boolean getFlag() {
      return GameScreen.pointerReleased;
   }

   public static int getActiveItem() {
      return game.sprite.Config.getActiveItem();
   }

   public static Banner getBanner(Node node) {
      return node.banner;
   }

   public static void refresh() {
      game.sprite.Display2.getScreen().repaint();
   }
}
