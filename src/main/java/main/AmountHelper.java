package main;

import java.io.PrintStream;
import java.util.Vector;

import game.sprite.BaseScreen;
import game.sprite.Board;
import game.sprite.Config;
import game.sprite.SpriteSet;

public class AmountHelper {
   public static BaseScreen pendingScreen;
   public static BaseScreen menuScreen;

   public static String readCount(String text, int start, int length) {
      return text.substring(start, start + length);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   // Whether the point lies on the screen
   public static boolean isVisible(int x, int y) {
      GameScreen screen = Board.Display2.getScreen();
      return x >= 0 && y >= 0 && x < screen.getCellWidth() && y < screen.getCellHeight();
   }

   public static SpriteSet getItemSprite() {
      return SpriteSet.item;
   }

   public static SpriteSet getEffectSprite() {
      return SpriteSet.effect;
   }

   public static void setMessage(Object message) {
   }

   public static BaseScreen getPendingScreen() {
      return pendingScreen;
   }

   public static BaseScreen getMenuScreen() {
      return menuScreen;
   }

   public static GameMidlet getMidlet() {
      return MidletHolder.getMidlet();
   }

   public static String getSettings() {
      String settings = getMidlet() == null ? null : getMidlet().getAppProperty("Settings");
      return settings == null ? "" : settings;
   }

   public static int sizeOf(Vector vector) {
      return vector.size();
   }

   public static PrintStream getStandardOutput() {
      return System.out;
   }
}
