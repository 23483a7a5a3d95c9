package board.view;

import game.sprite.Font;

public final class Layout {
   // A caption that fires without feedback; none is known, so every caption gives feedback
   public static String silentText;

   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static int getCount() {
      return 1;
   }

   public static String getText() {
      return silentText;
   }

   // The feedback when a command fires: the screen is drawn again at once
   public static void update() {
      game.sprite.Display2.getScreen().repaint();
   }

   public static Font getFont() {
      return Font.shared(Font.LIGHT);
   }
}
