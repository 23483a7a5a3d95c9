package main;

import java.util.Hashtable;

import engine.Session;
import game.sprite.AnimationDef;
import game.sprite.BaseScreen;
import game.sprite.Config;
import game.sprite.Frame;
import game.sprite.Painter;
import game.sprite.SpriteSet;

public class BufferUtils {
   public static int[] xs = new int[5];
   public static Hashtable animations = new Hashtable();
   public static String errorMessage;

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static String xorToString(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   // The font of a selected item
   public static game.sprite.Font getFont() {
      return game.sprite.Font.shared(game.sprite.Font.HIGHLIGHT);
   }

   public static boolean isSelected(game.Node2 node) {
      return node.selected;
   }

   public static boolean textEquals(String a, String b) {
      return a.equals(b);
   }

   // The class of a key kind; every kind is its own class
   public static int mapKey(int kind) {
      return kind;
   }

   public static void setColor(Painter painter, int color) {
      painter.setColor(color);
   }

   public static int getCenterX() {
      return game.sprite.Display2.getScreen().getWidth() / 2;
   }

   public static int parseInt(String text) {
      return Integer.parseInt(text);
   }

   public static int[] getXs() {
      return xs;
   }

   // Draws the frame of the first set in the given mode, then the same frame of the second
   public static void drawFrame(SpriteSet first, Painter painter, int frame, int x, int y, int mode, SpriteSet second) {
      if(first != null) {
         first.draw(painter, frame, x, y, mode, 0);
      }
      BinaryStreams.drawSprite(second, painter, frame, x, y);
   }

   public static SpriteSet getSprite() {
      return SpriteSet.sprite;
   }

   public static String getErrorMessage() {
      return errorMessage;
   }

   public static void show(Object screen) {
      GameScreen.show((BaseScreen)screen);
   }

   public static void resetScreen() {
   }

   public static void sleep(long millis) throws InterruptedException {
      Thread.sleep(millis);
   }

   public static int getCheckValue() {
      return -1;
   }

   public static Hashtable getAnimationSet() {
      return animations;
   }

   public static javax.microedition.lcdui.Image getImage(AnimationDef def) {
      return def == null ? null : def.image;
   }

   public static void reset() {
   }

   public static int getState() {
      return -1;
   }

   public static int getCount() {
      return 1;
   }

   public static int getCount(Frame frame) {
      return frame.instance;
   }

   public static int getMode() {
      return 0;
   }

   public static void logMessage(Exception e) {
      e.printStackTrace();
   }
}
