package main;

import java.io.PrintStream;

import game.sprite.AnimationDef;
import game.sprite.Painter;
import game.sprite.SpriteSet;

public class BinaryStreams {
   public static int[] ys = new int[5];
   public static boolean[] status;
   // The player's actor, the map's flag, the player's actions so far, and the UI images (2 is
   // the 16x16 frame corner; their names are hidden strings, so none loads)
   public static game.Actor player;
   public static boolean flagSet;
   public static int steps;
   public static final javax.microedition.lcdui.Image[] images = new javax.microedition.lcdui.Image[3];

   public static String getText(StringBuilder builder) {
      return builder.toString();
   }

   public static game.Actor getLabel() {
      return player;
   }

   public static int getPendingItem(game.Actor actor) {
      return actor.pendingItem;
   }

   public static boolean isFlagSet() {
      return flagSet;
   }

   public static short getCount(game.Node node) {
      return node.accumulatedX;
   }

   public static Object getCarried(game.Actor actor) {
      return actor.carried;
   }

   // One more action of the player is done
   public static void advance() {
      ++steps;
   }

   public static int getScore() {
      return 1;
   }

   public static int getFlag() {
      return game.sprite.LayoutConstants.BORDER;
   }

   public static int getLimit() {
      return game.sprite.LayoutConstants.SPACING;
   }

   public static int getCenterAnchor() {
      return game.sprite.LayoutConstants.TILE_SIZE;
   }

   // Width of the label in the font; 0 when there is none
   public static int getIcon(game.sprite.Font font, String label) {
      return font.measure(label);
   }

   public static javax.microedition.lcdui.Image[] getImage() {
      return images;
   }

   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static int[] getYs() {
      return ys;
   }

   public static void drawSprite(SpriteSet set, Painter painter, int frame, int x, int y) {
      if(set != null) {
         set.draw(painter, frame, x, y, -1, 0);
      }
   }

   public static SpriteSet getTileSprite() {
      return SpriteSet.tile;
   }

   public static SpriteSet getMarkerSprite() {
      return SpriteSet.marker;
   }

   public static SpriteSet getBadgeSprite() {
      return SpriteSet.badge;
   }

   public static boolean[] getStatus() {
      return status;
   }

   public static int getFrameHeight(AnimationDef def) {
      return def.frameHeight;
   }

   public static String trim(String text) {
      return text.trim();
   }

   public static int getPalette() {
      return 1;
   }

   public static void printLine(PrintStream out, String line) {
      out.println(line);
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   public static StringBuilder appendText(StringBuilder builder, String text) {
      return builder.append(text);
   }
}
