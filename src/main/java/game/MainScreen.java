package game;

import game.sprite.Painter;

public final class MainScreen {
   public static String emptyText() {
      return Config.getEmptyText();
   }

   public static int getTick() {
      return 1;
   }

   // The game state; the text dialog hides in states 3 and 5
   public static int getState() {
      return game.sprite.GameState.level;
   }

   public static void drawSoftKeys(Painter painter, Node2 left, Node2 middle, Node2 right) {
      ui.FrameRenderer.drawSoftKeys(painter, left, middle, right);
   }
}
