package ui;

import game.Node2;
import game.sprite.Display2;
import game.sprite.Font;
import game.sprite.LayoutConstants;
import game.sprite.Painter;
import main.GameScreen;

/**
 * The links FrameRenderer reads (Board.screen.layout, Board.softKeys, Board.renderer.textPainter):
 * every link is this class, whose statics answer the chain ends.
 */
public final class Board {
   public static Board screen;
   public static Board layout;
   public static Board softKeys;
   public static Board renderer;
   public static Board textPainter;

   public static int hasValue() {
      return 1;
   }

   public static int isLoaded() {
      return 1;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static int getCornerAnchor() {
      return LayoutConstants.MARGIN;
   }

   public static Font getFont() {
      return Font.shared(Font.LIGHT);
   }

   // The soft key held down: 0 left, 1 middle (fire), 2 right, -1 none
   public static int getCode() {
      boolean[] held = GameScreen.getHeldKeys();
      return held[12] ? 0 : (held[5] ? 1 : (held[13] ? 2 : -1));
   }

   public static int getWidth() {
      return Display2.getScreen().getWidth();
   }

   // The bottom of the screen, where the bar sits
   public static int getCount() {
      return Display2.getScreen().getHeight();
   }

   public static String getIndex(Node2 key) {
      return key.text;
   }

   public static void drawImageAt(Node2 key, Painter painter) {
      key.drawLabel(painter);
   }

   public static void drawText(Font font, Painter painter, String text, int x, int y, int align) {
      font.draw(painter, text, x, y, align);
   }
}
