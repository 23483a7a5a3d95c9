/*
 * Shared counters and small pass-throughs for the sprite package: the frame tick count, the
 * companion's last posted message, the item vector, and helpers that reset a painter to the whole
 * screen. getScreen creates the ItemScreen on first use and returns that same one afterwards. The
 * decoding methods delegate to Config.decodeCharsAt, and several getters return the constant 1.
 */
package game.sprite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class Counter2 {
   // Icon metrics per icon index: width, height, frame height
   public static int[][] frames;

   public static int getScale() {
      return 1;
   }

   public static int readyCount() {
      return 1;
   }

   // The outline of a rectangle
   public static void drawRect(Painter painter, int x, int y, int width, int height) {
      painter.drawRect(x, y, width, height);
   }

   public static int xOf(game.Node2 key) {
      return key.x;
   }

   public static int yOf(game.Node2 key) {
      return key.y;
   }

   public static StringBuilder appendNumber(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static String decodeText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int[][] getFrames() {
      return frames;
   }

   public static int getCount(Frame frame) {
      return frame.frameHeight;
   }

   // The items that Selector picks from
   public static Vector items = new Vector();

   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static StringBuilder append(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static DataInputStream getStream(Packet packet) {
      return packet.openInput();
   }

   public static void readInto(DataInputStream in, byte[] bytes) throws IOException {
      // Blocks until bytes is full; a stream that ends first throws EOFException.
      in.readFully(bytes);
   }

   public static void writeText(DataOutputStream out, String text) throws IOException {
      // Writes a two-byte length and then modified UTF-8, so text longer than 65535 encoded bytes
      // throws UTFDataFormatException.
      out.writeUTF(text);
   }

   public static int getCount() {
      return 1;
   }

   public static Vector getLabelPrefix() {
      return PairEntry.entries;
   }

   public static Hashtable getDefault() {
      return SpriteFactory.instance;
   }

   public static Vector getItems() {
      // The shared vector itself; Selector and any other caller see the same contents.
      return items;
   }

   public static int getIndex(Item item) {
      return item.index;
   }

   public static int getAmount(Item item) {
      return item.amount;
   }

   public static boolean getFlag(Item item) {
      return item.flag;
   }

   // Frames run since the start
   public static long ticks;
   private static ItemScreen itemScreen;

   public static long getTick() {
      return ticks;
   }

   public static int getLevel() {
      return 1;
   }

   // The screen that a choice on the first screen opens
   public static BaseScreen getScreen() {
      // The first call builds the screen and later calls reuse it, so its state carries over
      // between visits.
      if(itemScreen == null) {
         itemScreen = new ItemScreen();
      }
      return itemScreen;
   }

   public static int getPhase() {
      // Narrows the long tick count to int, so after Integer.MAX_VALUE ticks the value wraps to
      // negative.
      return (int)ticks;
   }

   public static int getSize() {
      return 1;
   }

   public static int getMode() {
      return Context.getMode();
   }

   public static boolean isLocked(int mode) {
      return main.Modes.isCompact(mode);
   }

   // Back to no translation and the whole screen
   public static void flushPainter(Painter g) {
      // Translating by minus the current offsets brings the origin back to 0,0: a painter at 5,
      // -10 is moved by -5, 10.
      g.translate(-g.getX(), -g.getY());
      // Runs after the translation is undone, so the full-screen clip is set in screen
      // coordinates.
      flushPending(g);
   }

   public static void flushPending(Painter g) {
      g.setClip(0, 0, Context.getWidth(), Context.getHeight());
   }

   public static int getWidth(Bounds box) {
      return box.width;
   }

   public static int getFontHeight(Font font) {
      return font.height();
   }

   public static boolean matches(String text, String prefix) {
      // Throws NullPointerException when text is null.
      return text.startsWith(prefix);
   }

   public static Font getMenuText() {
      return Style.of(8);
   }

   public static game.Node2 getIconText(Bounds box) {
      return box.leftButton;
   }

   public static Bounds getCurrent() {
      return Bounds.pagedBox;
   }

   public static void drawNode(game.Node2 node, Painter g) {
      node.drawLabel(g);
   }

   // The companion's event posted last
   public static Message posted;

   public static int getItem(game.Actor actor) {
      // The actor's order; Companion compares it with 1 and -1 to choose which side of the anchor
      // it trails on.
      return actor.order;
   }

   // The map's vertical scroll; it does not scroll
   public static int getScrollY() {
      return 0;
   }

   public static void setMessage(Message message) {
      // Only the newest message is kept, so a second post replaces the first.
      posted = message;
   }
}
