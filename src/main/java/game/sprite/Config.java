/*
 * Static links and fixed answers shared across the sprite package: decoding of character tables,
 * lookups of shared objects and their fields, drawing pass-throughs, and helpers for the pointer
 * flags held on main.GameScreen. Most getters return a constant 1, 0, empty string or null.
 * decodeChars, decode and getText all delegate to decodeCharsAt, which copies the slice char by
 * char. activeItem, levelTable and the timers vector are the state this class holds.
 */
package game.sprite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Config {
   public static Config State;
   public static int activeItem;
   /**
    * Returned as is by getLevelTable; it stays null until something assigns it.
    */
   public static Object[] levelTable;

   // Returns the stored characters of the slice; no key is applied
   public static String decodeCharsAt(short[] table, int start, int length, int key) {
      // The slice must lie inside table, or ArrayIndexOutOfBoundsException is thrown; a negative
      // length throws NegativeArraySizeException.
      char[] chars = new char[length];
      for(int i = 0; i < length; ++i) {
         // The 16 bits of each short are kept unchanged, so a negative short becomes a char above
         // 0x7FFF.
         chars[i] = (char)table[start + i];
      }
      return new String(chars);
   }

   public static int getMode() {
      return 1;
   }

   public static int stopGame() {
      return 0;
   }

   public static String getLabelPrefix() {
      return "";
   }

   public static int getActiveItem() {
      return activeItem;
   }

   public static Object getBackground() {
      return null;
   }

   public static Object getBanner() {
      return null;
   }

   public static int getCount() {
      return 1;
   }

   public static SpriteSet getSprite() {
      return SpriteSet.sprite;
   }

   public static int getCheckValue() {
      return 1;
   }

   public static Object[] getLevelTable() {
      return levelTable;
   }

   public static int getCurrentIndex() {
      return 1;
   }

   public static String decodeChars(short[] table, int start, int length, int key) {
      return decodeCharsAt(table, start, length, key);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return decodeCharsAt(table, start, length, key);
   }

   public static String getBaseString() {
      return "";
   }

   public static String getText(StringBuffer buffer) {
      return buffer.toString();
   }

   public static int getTimeMode() {
      return 1;
   }

   public static int getInventoryLabel() {
      return 1;
   }

   // The label of the lists that PairEntry keeps
   public static String getDefaultKey() {
      return null;
   }

   public static void handleError(IOException e) {
      // Prints the trace and returns, so the caller carries on as if nothing failed.
      e.printStackTrace();
   }

   public static byte[] toByteArray(ByteArrayOutputStream bytes) {
      return bytes.toByteArray();
   }

   public static String updateSlot(SpriteDef def) {
      return def.name;
   }

   public static String descriptionSlot(SpriteDef def) {
      return def.description;
   }

   // The label of the first screen's lists
   public static String listCapacity() {
      return null;
   }

   public static int getRequired() {
      return 1;
   }

   public static void clear(java.util.Vector list) {
      list.removeAllElements();
   }

   public static String[] itemNames() {
      // loadEntries runs first so that names is filled; the resource is parsed only on the first
      // call.
      Context.loadEntries();
      return Context.names;
   }

   public static Object mainDisplay() {
      return main.MidletHolder.getMidlet();
   }

   public static boolean[] getFlag() {
      return main.GameScreen.pressed;
   }

   public static void clearFlags() {
      // Resets the shared array in place, so getFlag and getFlags, which return the same array,
      // see every flag cleared.
      for(int i = 0; i < main.GameScreen.pressed.length; ++i) {
         main.GameScreen.pressed[i] = false;
      }
   }

   public static Font getFont() {
      // Uses the light style, as Context.getLineFont does.
      return Font.shared(Font.LIGHT);
   }

   public static boolean[] getFlags() {
      return main.GameScreen.pressed;
   }

   public static int getFlagValue() {
      return 1;
   }

   public static int getLevel() {
      return 1;
   }

   public static int getState() {
      return 1;
   }

   public static Bounds Palette() {
      return Bounds.pagedBox;
   }

   // Bottom of a box in the compact layout: above the buttons at the foot of the screen
   public static int bottomOf(int mode) {
      // The mode argument is not used. On a screen 320 high the bottom is 320 minus 55, which is
      // 265.
      return Context.getHeight() - 55;
   }

   public static int lifetimeOf(Bounds box) {
      return box.lifetime;
   }

   public static java.util.Vector itemsOf(main.Session session) {
      return session.items;
   }

   public static void drawDivider(Painter g, int x, int y, int width, int height) {
      g.fillRect(x, y, width, height);
   }

   public static Font getNone() {
      // Style -1 is also what getDefaultStyle, Context.getFont and Context.textWidth use.
      return Style.of(-1);
   }

   public static Font getDrawnItem() {
      return Style.of(1);
   }

   // The scroll of a box's lines: the chat list's shown position while the chat box is open
   public static int getScroll() {
      // When no chat list is set, the stored Bounds.scrollOffset is used instead.
      return Bounds.chatList != null ? game.Counter2.getPosition(Bounds.chatList) : Bounds.scrollOffset;
   }

   public static int getScrollOffset() {
      return Bounds.scrollOffset;
   }

   public static boolean isInside(int x, int y, int width, int height) {
      int px = main.GameScreen.pointerX;
      int py = main.GameScreen.pointerY;
      // Half-open test: the left and top edges count as inside, the right and bottom edges do not,
      // so a box at x 10 with width 20 takes pointer x from 10 to 29.
      return px >= x && px < x + width && py >= y && py < y + height;
   }

   public static int getMaxPosition(game.Frame2 list) {
      // The list's maxY field, read directly.
      return list.maxY;
   }

   // The text a marquee starts with; it is not in this program
   public static String getRequiredText() {
      return null;
   }

   public static java.util.Vector getQueue(ListItem item) {
      return item.queue;
   }

   public static void clearQueue(java.util.Vector queue) {
      queue.removeAllElements();
   }

   public static int getWidth(ListItem item) {
      return item.itemWidth;
   }

   public static Font getDefaultStyle() {
      return Style.of(-1);
   }

   public static Font getAltStyle() {
      return Style.of(1);
   }

   public static Font getHintStyle() {
      return Style.of(7);
   }

   public static int getBarMode() {
      return 0;
   }

   public static void fillRect(Painter g, int x, int y, int width, int height) {
      g.fillRect(x, y, width, height);
   }

   public static int getPortraitIndex(Speaker speaker) {
      return speaker.portrait;
   }

   public static Scheduler getScheduler() {
      return Scheduler.instance;
   }

   public static Target getTarget() {
      return null;
   }

   public static void dispatch(Target target, Object focus) {
   }

   public static int getMinutes(CountdownTimer timer) {
      return timer.minutes;
   }

   // The timers without a label
   public static final java.util.Vector timers = new java.util.Vector();

   public static java.util.Vector getItems() {
      // Returns the shared vector itself, so any caller that adds or removes timers changes it for
      // every other caller.
      return timers;
   }

   public static void fill(Painter g, int x, int y, int width, int height) {
      g.fillRect(x, y, width, height);
   }

   public static String getText(short[] table, int start, int length, int key) {
      return decodeCharsAt(table, start, length, key);
   }

   public static int keyOf(ByteHolder entry) {
      return entry.key;
   }

   public static String getFallbackText() {
      return "";
   }

   public static int getIndex(int[] frame) {
      // Reads the third slot, so the array needs at least three entries.
      return frame[2];
   }

   public static String getInstance() {
      return "";
   }

   public static int amountOf(Item item) {
      return item.amount;
   }

   public static int version() {
      return 1;
   }

   public static boolean isReady(AnimatedSprite2 sprite) {
      // ready and done are read directly from the sprite's fields with no other check.
      return sprite.ready;
   }

   public static boolean isDone(AnimatedSprite2 sprite) {
      return sprite.done;
   }
}
