/*
 * Static helpers and shared state for the display code: a GameScreen made on first use, a flag
 * state kept between getFlagState and setFlagState, field readers for Node2, PairEntry and
 * ByteHolder, and thin wrappers over StringBuilder, Vector, Font and Config text decoding. Several
 * methods return a fixed value, such as 1, 76 or an empty string.
 */
package game.sprite;

import main.GameScreen;

public class Display2 {
   /**
    * Null until getScreen first runs; after that every call returns this same object.
    */
   private static GameScreen canvas;
   // Links of the recent-events list's chains
   public static Display2 display;
   public static Display2 screen;
   public static Display2 queue;
   public static Context panel;
   public static int flagState;
   /**
    * One instance made at class load and handed out by getChonLabel.
    */
   public static Display2 labels = new Display2();
   // The list that PairEntry.load hands on
   public java.util.Vector list;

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
      return node.text;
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

   /**
    * Overwrites the value that every later getFlagState returns.
    */
   public static void setFlagState(int state) {
      flagState = state;
   }

   // The one canvas, created on first use
   public static GameScreen getScreen() {
      if(canvas == null) {
         canvas = new GameScreen();
      }
      return canvas;
   }

   public static long getTime() {
      // Wall-clock milliseconds, so values can jump if the device clock changes.
      return System.currentTimeMillis();
   }

   public static Display2 getChonLabel() {
      return labels;
   }

   public static String getLabel(PairEntry entry) {
      return entry.label;
   }

   public static String getText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   /**
    * insertElementAt shifts later elements up; an index below 0 or above the size throws, and an
    * index equal to the size appends.
    */
   public static void insert(java.util.Vector list, Object item, int index) {
      list.insertElementAt(item, index);
   }

   public static String getLabel(ByteHolder entry) {
      return entry.name;
   }

   public static int getValue(ByteHolder entry) {
      return entry.done;
   }

   public static long getTime(ByteHolder entry) {
      return entry.startTime;
   }

   public static int getKind(ByteHolder entry) {
      return entry.kind;
   }

   public static int getFlag(ByteHolder entry) {
      // The flag is the entry's layout field.
      return entry.layout;
   }

   public static void drawText(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }

   public static String getTitleText() {
      return "";
   }

   public static int getPendingCount() {
      return 1;
   }
}
