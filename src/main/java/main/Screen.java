package main;

import game.sprite.BaseScreen;
import game.sprite.Bounds;
import game.sprite.Config;
import game.sprite.Font;
import game.sprite.ListItem;
import game.sprite.Painter;

public class Screen {
   public static BaseScreen current() {
      return GameScreen.current;
   }

   public static boolean isReady(BaseScreen screen) {
      return true;
   }

   public static String[] getItems(Bounds box) {
      return box.lines;
   }

   public static String[] wrap(Bounds box) {
      return box.lines;
   }

   public static String getString(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int parseInt(String text) {
      return Integer.parseInt(text);
   }

   // Wraps the text to the width and draws the lines left-aligned at x, the first with its top at y
   public static void drawWrapped(Painter g, String text, int x, int y, int width, int height, Font font) {
      String[] lines = font.wrap(text, width);
      for(int i = 0; i < lines.length; ++i) {
         font.draw(g, lines[i], x, y + i * font.height(), 0);
      }
   }

   public static String[] getLines(ListItem item) {
      return item.lines;
   }

   public static int getLeft(ListItem item) {
      return item.itemLeft;
   }

   public static int parseCode(String text) {
      return Integer.parseInt(text);
   }

   public static boolean isCompact() {
      return Settings.isCompact();
   }

   // History is kept in the plain mode
   public static int getHistoryMode() {
      return 0;
   }

   // Frames before a spoken message on a compact screen is handed on
   public static int getDelay() {
      return 20;
   }
}
