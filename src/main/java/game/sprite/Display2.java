package game.sprite;

import main.GameScreen;

public class Display2 {
   private static GameScreen screen;
   public static int flagState;

   public static StringBuilder append(StringBuilder builder, long value) {
      return builder.append(value);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int lastLoaded() {
      return 1;
   }

   // The width of a node's row
   public static int getDefaultWidth() {
      return 76;
   }

   public static int getLabelCount() {
      return 1;
   }

   // Runs as a command fires; this host holds nothing that must be let go first
   public static void release() {
   }

   public static String getText(game.Node2 node) {
      return node.instance2;
   }

   public static String getValueOf(long value) {
      return String.valueOf(value);
   }

   public static SpriteSet getSprite() {
      return SpriteSet.sprite;
   }

   public static SpriteSet getTitle() {
      return SpriteSet.title;
   }

   public static int getFlagState() {
      return flagState;
   }

   public static void setFlagState(int state) {
      flagState = state;
   }

   // The one canvas, created on first use
   public static GameScreen getScreen() {
      if(screen == null) {
         screen = new GameScreen();
      }
      return screen;
   }

   public static long getTime() {
      return System.currentTimeMillis();
   }
}
