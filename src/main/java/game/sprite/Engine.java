/*
 * Static helpers that the message queue reaches through Engine: field readers for ListItem,
 * Message and Channel, Vector wrappers, text styles taken from Style by colour code, and drawing
 * of text and portraits. nextId hands out rising ids from one private counter. The text and
 * portrait tables come straight from Speaker's static arrays.
 */
package game.sprite;

import java.util.Vector;

/**
 * The links that the message queue reaches through Engine.
 */
public class Engine extends Context {
   public static Engine core;
   public static Engine dialogs;
   public static Engine stats;
   public static Engine ui;
   public static Engine renderer;
   public static Engine messages;
   /**
    * Last id given out; 0 until nextId first runs.
    */
   private static int lastId;

   public static int count() {
      return 1;
   }

   public static Object getFocus() {
      return null;
   }

   public static Message getMessage(ListItem item) {
      return item.activeMessage;
   }

   public static int getTextHeight(ListItem item) {
      return item.itemHeight;
   }

   public static int getTop(ListItem item) {
      return item.itemTop;
   }

   public static int getElapsed(ListItem item) {
      return item.elapsed;
   }

   public static Speaker getSpeaker(Message message) {
      return message.speaker;
   }

   public static int getRemaining(Message message) {
      return message.remaining;
   }

   public static String getText(Message message) {
      return message.text;
   }

   public static int getDuration(Message message) {
      return message.duration;
   }

   // Frames to show a text for, from its length
   public static int estimateTime(String text) {
      // Two frames per character; for example a 15-character text gets 30 frames. A null text
      // throws NullPointerException.
      return text.length() * 2;
   }

   public static int nextId() {
      // Pre-increment, so the first call returns 1 and the second 2; past Integer.MAX_VALUE it
      // wraps to a negative id.
      return ++lastId;
   }

   public static Object peek(Vector list) {
      // lastElement throws NoSuchElementException when the list is empty.
      return list.lastElement();
   }

   public static void insert(Vector list, Object item, int index) {
      list.insertElementAt(item, index);
   }

   public static void removeAt(Vector list, int index) {
      // Later elements shift down by one; an index outside the list throws.
      list.removeElementAt(index);
   }

   public static boolean isActive(Channel channel) {
      return channel.active;
   }

   public static void show(ListItem item) {
      item.measure();
   }

   public static int getScreenHeight() {
      // Reports the value of the inherited static getWidth.
      return getWidth();
   }

   public static Scheduler getView(Scheduler scheduler) {
      return scheduler;
   }

   public static Font getHighlightStyle() {
      // Style.of puts code 4 in its fifth colour slot; codes below 0 or above 9 fall back to the
      // first slot.
      return Style.of(4);
   }

   public static Font getNormalStyle() {
      return Style.of(0);
   }

   public static Font getAccentStyle() {
      return Style.of(2);
   }

   public static Font getWarningStyle() {
      return Style.of(5);
   }

   public static Font getMutedStyle() {
      return Style.of(7);
   }

   public static void drawText(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }

   public static int[][][] getFrameTable() {
      return Speaker.frames;
   }

   public static Object[][] getPortraitTable() {
      return Speaker.portraits;
   }

   public static void drawPortrait(Painter g, javax.microedition.lcdui.Image image, int x, int y, int anchor, int size) {
      // The image is drawn with the fixed anchor 6 whatever anchor and size are given.
      g.drawImage(image, x, y, 6);
   }
}
