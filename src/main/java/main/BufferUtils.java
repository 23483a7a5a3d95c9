/*
 * Static helpers shared by screen and sprite code, with the xs array, the animations table and an
 * error message as shared state. Most methods forward a single call to a string, vector, stream,
 * font, sprite set or the screen, or return a fixed number. drawFrame layers two sprite sets, and
 * channel pairs with play to sound an alert on the MIDlet's display.
 */
package main;

import game.sprite.Menus;
import game.sprite.Font;
import game.sprite.Bounds;
import java.util.Hashtable;

import engine.Session;
import game.sprite.AnimationDef;
import game.sprite.BaseScreen;
import game.sprite.Config;
import game.sprite.Frame;
import game.sprite.Painter;
import game.sprite.SpriteSet;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import game.sprite.Board;
import game.sprite.CachedImage;
import sprite.SpriteCache;

public class BufferUtils {
   /**
    * getXs hands out this same array, so every caller reads and writes the same five slots.
    */
   public static int[] xs = new int[5];
   /**
    * One table shared by every caller; removeEntry deletes from it by key.
    */
   public static Hashtable animations = new Hashtable();
   public static String errorMessage;

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static String xorToString(short[] table, int start, int length, int key) {
      // The same delegation to Config.decodeCharsAt as decode above.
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
      // a must not be null, since a.equals would throw NullPointerException;
      // BinaryStreams.equalsText accepts a null a.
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
      // Halves the canvas width from getWidth, whereas AmountHelper.getCenterX halves
      // getCellWidth. The two agree only when those widths match.
      return game.sprite.Display2.getScreen().getWidth() / 2;
   }

   public static int parseInt(String text) {
      // Accepts an optional leading minus, so "-12" gives -12; "12a" or "" throws
      // NumberFormatException.
      return Integer.parseInt(text);
   }

   public static int[] getXs() {
      return xs;
   }

   // Draws the frame of the first set in the given mode, then the same frame of the second
   public static void drawFrame(SpriteSet first, Painter painter, int frame, int x, int y, int mode, SpriteSet second) {
      // Only the first set is null-checked here, because BinaryStreams.drawSprite checks the
      // second. The second set's frame is drawn over the first, with the fixed -1 mode.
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
      // An object that is not a BaseScreen throws ClassCastException. A null passes the cast and
      // clears GameScreen.current without any init call.
      GameScreen.show((BaseScreen)screen);
   }

   public static void resetScreen() {
   }

   public static void sleep(long millis) throws InterruptedException {
      // An interrupt ends the sleep early and reaches the caller as InterruptedException.
      Thread.sleep(millis);
   }

   public static int getCheckValue() {
      return -1;
   }

   public static Hashtable getAnimationSet() {
      return animations;
   }

   public static javax.microedition.lcdui.Image getImage(AnimationDef def) {
      // A null definition gives a null image rather than throwing.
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
      return frame.width;
   }

   public static int getMode() {
      return 0;
   }

   public static void logMessage(Exception e) {
      e.printStackTrace();
   }

   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String getText(StringBuilder builder) {
      return builder.toString();
   }

   public static String substring(String text, int start) {
      // A start equal to the text length gives ""; a start beyond it throws
      // StringIndexOutOfBoundsException.
      return text.substring(start);
   }

   public static int getDebugLevel() {
      return 1;
   }

   public static int getLabel() {
      return -1;
   }

   public static int getIcon() {
      return 0;
   }

   public static void update() {
   }

   public static void logError(Exception e) {
      e.printStackTrace();
   }

   public static Object getItem(Vector vector, int index) {
      return vector.elementAt(index);
   }

   public static Object elementAt(Vector vector, int index) {
      return vector.elementAt(index);
   }

   public static void removeEntry(Hashtable table, String key) {
      table.remove(key);
   }

   public static void close(DataOutputStream out) throws IOException {
      out.close();
   }

   public static javax.microedition.lcdui.Image getDefaultItem(CachedImage cached) {
      return cached.image;
   }

   public static long currentTimeMillis() {
      return System.currentTimeMillis();
   }

   public static Hashtable imageTable() {
      return SpriteCache.images;
   }

   // The session's fields are static
   public static Session getSession() {
      // Always null.
      return null;
   }

   // The width of the screen
   public static int getScreenWidth() {
      return Board.Display2.getScreen().getCellWidth();
   }

   public static int getCenterY() {
      // Integer half of the cell height: 320 gives 160.
      return Board.Display2.getScreen().getCellHeight() / 2;
   }

   public static void print(java.io.PrintStream out, String line) {
      out.println(line);
   }

   public static String format(StringBuilder builder) {
      return builder.toString();
   }

   public static String[] linesOf(Bounds box) {
      return box.lines;
   }

   public static int getLeft(Bounds box) {
      return box.x;
   }

   public static int getInset(Bounds box) {
      return box.yOffset;
   }

   public static boolean isEnabled(Bounds box) {
      return box.scrollable;
   }

   public static javax.microedition.lcdui.Display channel() {
      // Looks up the LCDUI Display of the MIDlet that MidletHolder.getMidlet returns; pass the
      // result to play.
      return javax.microedition.lcdui.Display.getDisplay(MidletHolder.getMidlet());
   }

   public static void play(javax.microedition.lcdui.Display display, javax.microedition.lcdui.AlertType sound, int times) {
      sound.playSound(display);
   }

   public static boolean isOpen(BaseScreen screen) {
      // Only a null check; it says nothing about whether the screen is current.
      return screen != null;
   }

   public static int getPointerY() {
      return GameScreen.pointerY;
   }

   public static int getItemCount() {
      return 0;
   }

   public static Menus getLevel(BaseScreen screen) {
      return Menus.level;
   }

   public static boolean isReady() {
      return Settings.isCompact();
   }

   public static void refresh() {
   }

   public static int getTextColor() {
      return 0;
   }

   public static int getLineHeight(Font font) {
      return font.height();
   }

   public static void draw(Painter g, String text, int x, int y, int width, int height, Font font) {
      // Wraps the text into the box at (x, y) of the given width and height through
      // Screen.drawWrapped.
      Screen.drawWrapped(g, text, x, y, width, height, font);
   }

   public static int getCounter() {
      return 1;
   }

   public static int size(Vector list) {
      return list.size();
   }

   public static game.sprite.Font getGraphics() {
      return game.sprite.Font.shared(game.sprite.Font.LIGHT);
   }

   // The recent events
   public static game.sprite.Animation getDefaultItem() {
      // The same recent-events list that GameScreen.tickTimers ticks every frame.
      return game.sprite.ByteHolder.recentEvents;
   }

   public static game.sprite.Font getDefaultFont() {
      return game.sprite.Font.shared(game.sprite.Font.LIGHT);
   }

   public static game.sprite.Font getSecondaryFont() {
      return game.sprite.Font.shared(game.sprite.Font.LIGHT);
   }

   public static StringBuilder appendTo(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String getString(StringBuilder builder) {
      return builder.toString();
   }

   public static int getWidth(GameScreen screen) {
      // Uses the cell width, matching getScreenWidth and AmountHelper.isVisible.
      return screen.getCellWidth();
   }

   public static void add(Vector list, Object item) {
      list.addElement(item);
   }

   public static int getOffset() {
      return 0;
   }

   public static int getSpriteY(game.sprite.Sprite popup) {
      return popup.y;
   }

   public static int[][] getFrames(game.sprite.Board2 effect) {
      return effect.frames;
   }

   // The map's horizontal scroll; it does not scroll
   public static int getScrollX() {
      return 0;
   }

   public static int getPriority() {
      return 1;
   }

   public static int check() {
      return 1;
   }

   public static int getX(game.sprite.Connection2 item) {
      return item.x;
   }

   public static int getType(game.sprite.Connection2 item) {
      return item.kind;
   }

   public static game.Actor getBounds(game.Actor actor) {
      // Returns the actor unchanged; it is its own bounds.
      return actor;
   }
}
