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
   // The shared command handler: it takes the commands of nodes that have no listener of their own
   public static game.ActionHandler handler;
   public static javax.microedition.lcdui.Image markerImage;
   // The map item in use, the banners and nodes placed on the map, and the object selected last
   public static game.Node currentItem;
   public static final Vector banners = new Vector();
   public static final Vector nodes = new Vector();
   public static Object selected;

   public static String readCount(String text, int start, int length) {
      return text.substring(start, start + length);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int getId(game.Node2 node) {
      return node.accumulatedX;
   }

   public static game.ActionHandler getHandler() {
      return handler;
   }

   public static javax.microedition.lcdui.Image getMarkerImage() {
      return markerImage;
   }

   public static boolean isPressed() {
      return GameScreen.pointerDown;
   }

   public static int getCount(game.Node node) {
      return node.seed;
   }

   public static int getPendingItem(game.Node node) {
      return node.instance2;
   }

   public static game.Node getCurrentItem() {
      return currentItem;
   }

   // The item the actor deals with: the one in use
   public static game.Node getLinked(game.Actor actor) {
      return currentItem;
   }

   public static void fireEvent(game.active7 banner) {
      banners.addElement(banner);
   }

   public static void announce(Object palette, game.Node node) {
      nodes.addElement(node);
   }

   public static void select(Object item) {
      selected = item;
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
