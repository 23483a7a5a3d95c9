/*
 * Hub of static links and pass-throughs used by boards and message boxes. It loads the server list
 * from a resource, takes the screen size from Board.Display2, sets the screen that GameScreen
 * runs, and forwards drawing, clipping, timing and decoding to Painter, Font, Style and Config.
 * loadEntries fills the list lazily, and getCounts, getName and Config.itemNames call it first, so
 * names, counts and StringTools.values are filled together. Many getters return the constant 1, 0
 * or null, and several are interchangeable, such as the four that return the upper FrameRegistry
 * layer.
 */
package game.sprite;

import engine.util.StringTools;
import game.Node2;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The objects that Board's links reach.
 */
public class Context {
   public static GameState state;
   public static Counter2 tracker;
   public static Settings progress;
   public static Context primaryLabel;
   public static Settings mode;
   public static Screen Screen;

   public static int getIndex(Frame frame) {
      return frame.frameCount;
   }

   public static void reset() {
   }

   public static void writeInto(DataOutputStream out, int count) throws IOException {
      // Written as a two-byte short, so a count outside -32768 to 32767 loses its high bits.
      out.writeShort(count);
   }

   public static int getCode() {
      return 1;
   }

   public static Context view;
   public static Context inventory;
   // The server list of the first screen
   public static String listName;
   /**
    * Null until loadEntries has run; entry i lines up with counts[i] and StringTools.values[i].
    */
   public static String[] names;
   public static int[] counts;

   // Reads the settings resource once: its first line names the list, each next line is an entry
   // (name, count and address, split by tabs); the addresses are the values a choice picks from
   public static void loadEntries() {
      // names doubles as the loaded flag: while it is null the resource is read, and after that
      // each call returns at once.
      if(names == null) {
         byte[] bytes = Resources.loadBytes("/servers.txt");
         // A missing resource is treated as empty text. trim drops a trailing newline, so it adds
         // no blank entry line.
         String[] lines = StringTools.split(bytes == null ? "" : new String(bytes).trim(), "\n", 0);
         // The first line is the list name; if there are no further lines, the arrays have length
         // zero.
         listName = lines[0].trim();
         names = new String[lines.length - 1];
         counts = new int[names.length];
         // The shared StringTools.values is replaced here by the addresses, in the same order as
         // names.
         StringTools.values = new String[names.length];
         for(int i = 0; i < names.length; ++i) {
            // Each line needs at least three tab-separated parts: a line A, tab, 12, tab, B gives
            // name A, count 12 and address B. Fewer parts throw ArrayIndexOutOfBoundsException,
            // and a count that is not a number throws NumberFormatException. Because names is
            // already set at that point, later calls do not read the resource again.
            String[] parts = StringTools.split(lines[i + 1].trim(), "\t", 0);
            names[i] = parts[0];
            counts[i] = Integer.parseInt(parts[1]);
            StringTools.values[i] = parts[2];
         }
      }
   }

   public static int getState() {
      return 1;
   }

   public static int getWidth() {
      // Read from the screen on every call; getDrawWidth returns this same value.
      return Board.Display2.getScreen().getCellWidth();
   }

   // Makes the screen the one GameScreen runs; its init has run already
   public static void show(BaseScreen screen) {
      main.GameScreen.current = screen;
   }

   public static int getLastIndex() {
      return 0;
   }

   public static int[] getCounts() {
      // Loads the list first, so counts is filled before it is returned.
      loadEntries();
      return counts;
   }

   public static String getName() {
      loadEntries();
      return listName;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   // Links of the message boxes' chains: each reaches this class
   public static Context ui;
   public static Context layer;
   public static Context display;
   public static Context canvas;
   public static Context game;
   public static Context settings;
   public static Context screen;
   public static Context hud;
   public static Context text;
   public static Context resources;
   public static Context layout;
   public static Context grid;
   public static World world;
   public static Context clock;

   public static int getCount() {
      return 1;
   }

   public static int getStatus() {
      return 1;
   }

   public static int getFlag() {
      return 1;
   }

   public static int getSize() {
      return 1;
   }

   public static int getPhase() {
      return 1;
   }

   public static int getElapsed() {
      return 1;
   }

   public static int getDepth() {
      return 1;
   }

   public static int getHeight() {
      // Read from the screen on every call; Config.bottomOf and Counter2.flushPending build on it.
      return Board.Display2.getScreen().getCellHeight();
   }

   public static int getDrawWidth() {
      return getWidth();
   }

   public static int getDrawHeight() {
      return getHeight();
   }

   public static int getMode() {
      // 1 in the compact layout and 0 otherwise; Counter2.getMode forwards to this.
      return main.Settings.isCompact() ? 1 : 0;
   }

   public static javax.microedition.lcdui.Image getSideBar() {
      return null;
   }

   public static void applyStyle(Font style) {
   }

   // The overlay layer of effects
   public static java.util.Vector getRoot() {
      // getRoot, getCursor, getLayer and getFrameList all return this same upper FrameRegistry
      // vector.
      return main.FrameRegistry.upper();
   }

   public static java.util.Vector getCursor() {
      return main.FrameRegistry.upper();
   }

   // Takes the box off the layer; it stops being the dialog
   public static void removeBox(java.util.Vector list, Bounds box) {
      // removeElement drops only the first match and does nothing if the box is absent.
      list.removeElement(box);
      // Checked separately, so the dialog is cleared whenever it is this box, even if the box was
      // not in the list.
      if(Overlay.dialog == box) {
         Overlay.dialog = null;
      }
   }

   public static String[] split(String text, String separator, int start) {
      // The start argument is ignored, and splitting always begins at 0.
      return StringTools.split(text, separator, 0);
   }

   public static game.Node2 getDisplay(Bounds box) {
      // The center button; Client.getPrimary and getTitleText return the same node.
      return box.centerButton;
   }

   public static Object getFocused() {
      return null;
   }

   public static void open(Object focused) {
   }

   public static int heightOf(Bounds box) {
      return box.height;
   }

   public static int getHeight(Bounds box) {
      return box.height;
   }

   public static game.Node2 findSlot(Bounds box) {
      return box.leftButton;
   }

   public static int kindOf(Item item) {
      return item.index;
   }

   public static Bounds getTarget() {
      return Overlay.dialog;
   }

   public static String getString(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static long now() {
      // now, currentTime and getTime all return the wall clock in milliseconds from
      // System.currentTimeMillis.
      return System.currentTimeMillis();
   }

   public static long currentTime() {
      return System.currentTimeMillis();
   }

   public static void setClip(Painter g, int x, int y, int width, int height) {
      g.setClip(x, y, width, height);
   }

   public static void translate(Painter g, int x, int y) {
      g.translate(x, y);
   }

   public static int getTranslateY(Painter g) {
      // The painter's current vertical translation; Counter2.flushPainter reads it to undo the
      // translation.
      return g.getY();
   }

   public static void drawImage(Painter g, javax.microedition.lcdui.Image image, int x, int y, int anchor, int color) {
      // The color argument is not applied; only the anchor reaches the painter.
      g.drawImage(image, x, y, anchor);
   }

   public static void drawNumber(Painter g, int value, int x, int y, int align, int color) {
      // Draws the decimal text of value in style -1 without using color, so -42 draws as "-42".
      Style.of(-1).draw(g, String.valueOf(value), x, y, align);
   }

   // A message box row: the text stands with its bottom on y
   public static void drawRow(Font font, Painter g, String text, int x, int y, int align) {
      // Shifts up by the font height: with a 12-pixel font and y 100, the text is drawn from 88.
      font.draw(g, text, x, y - font.height(), align);
   }

   public static void drawString(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }

   public static void drawString(Font font, Painter g, String text, int x, int y, int align, int color) {
      // The color argument is dropped, as in the overload without it.
      font.draw(g, text, x, y, align);
   }

   public static void invokeIfEnabled(Font font, Painter g, String text, int x, int y, int align) {
      font.draw(g, text, x, y, align);
   }

   public static Font getTitleFont() {
      return null;
   }

   public static Font getHome() {
      return Style.of(0);
   }

   public static Font getBack() {
      return Style.of(2);
   }

   public static Font getSelectedLabel() {
      return Style.of(4);
   }

   public static Font getCheckedLabel() {
      return Style.of(5);
   }

   public static Font getHelpLabel() {
      return Style.of(7);
   }

   public static Font getFont() {
      return Style.of(-1);
   }

   public static Font getCounterFont() {
      return Style.of(-1);
   }

   public static int getPageCount(Bounds box) {
      return box.totalCount;
   }

   public static int getPosition(Bounds box) {
      return box.amount;
   }

   public static javax.microedition.lcdui.Image getDotIcon() {
      return null;
   }

   public static javax.microedition.lcdui.Image getActiveIcon() {
      return null;
   }

   public static game.Node2 getTitleText(Bounds box) {
      return box.centerButton;
   }

   public static game.Node2 getSubtitleText(Bounds box) {
      return box.rightButton;
   }

   public static game.Node2 nodeOf(Sprite popup) {
      return popup.instance;
   }

   public static javax.microedition.lcdui.Image imageOf(game.Node2 node) {
      return node.primaryImage;
   }

   public static int widthOf(game.Node2 node) {
      return node.width;
   }

   public static javax.microedition.lcdui.Image getImage() {
      return main.Utils.getImage();
   }

   public static int textWidth(String text) {
      // Measured with style -1, the same style drawNumber and getFont use.
      return Style.of(-1).measure(text);
   }

   public static void drawNode(game.Node2 node, Painter g) {
      node.drawLabel(g);
   }

   public static int getX(FrameRenderer renderer) {
      // Reads the renderer's anchorY field.
      return renderer.anchorY;
   }

   public static void trace(StringBuilder text, long elapsed) {
   }

   public static long getTime() {
      return System.currentTimeMillis();
   }

   public static int getColumns() {
      return 1;
   }

   public static int getRows() {
      return 1;
   }

   public static int getSeconds(CountdownTimer timer) {
      return timer.seconds;
   }

   // The labelled timers
   public static final java.util.Vector entries = new java.util.Vector();

   public static java.util.Vector getEntries() {
      // The shared vector itself, so a change made by one caller is seen by all of them.
      return entries;
   }

   public static String getText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static void drawText(Font font, Painter g, String text, int x, int y, int color, int align) {
      // Color is not applied; only font, text, position and align reach Font.draw.
      font.draw(g, text, x, y, align);
   }

   public static int getAnchor() {
      return 0;
   }

   // Runs the node's command
   public static void select(game.Node2 node) {
      node.drawNode();
   }

   public static void remove(java.util.Vector list, Object item) {
      list.removeElement(item);
   }

   public static void removeAt(java.util.Vector list, int index) {
      list.removeElementAt(index);
   }

   public static int getValue(ByteHolder entry) {
      return entry.total;
   }

   public static int getState(ByteHolder entry) {
      return entry.flags2;
   }

   public static Font getNameFont() {
      return Font.shared(Font.HIGHLIGHT);
   }

   public static Font getLineFont() {
      return Font.shared(Font.LIGHT);
   }

   public static String getLineText() {
      return "";
   }

   // The layer of effects
   public static java.util.Vector getLayer() {
      return main.FrameRegistry.upper();
   }

   public static java.util.Vector getFrameList() {
      return main.FrameRegistry.upper();
   }

   public static int getX(Object body) {
      // The object must be a Body: another type throws ClassCastException and null throws
      // NullPointerException.
      return ((Body) body).x;
   }

   public static int getY(Object body) {
      return ((Body) body).y;
   }

   public static int getSpriteX(Sprite popup) {
      return popup.x;
   }

   public static int getFrameY(int[] frame) {
      // The second slot of the frame array; getYOffset reads the same slot.
      return frame[1];
   }

   public static int getYOffset(int[] frame) {
      return frame[1];
   }

   public static int getValue() {
      return 1;
   }

   public static int getTotal() {
      return 1;
   }

   public static int check() {
      return 1;
   }

   public static int abs(int value) {
      // Math.abs of Integer.MIN_VALUE stays negative.
      return Math.abs(value);
   }

   public static void drawSprite(Painter g, javax.microedition.lcdui.Image image, int x, int y, int transform, int anchor) {
      // Draws the whole image as one region sized by Painter.scaledWidth and scaledHeight, with
      // the given transform and anchor.
      g.drawRegion(image, 0, 0, Painter.scaledWidth(image), Painter.scaledHeight(image), transform, x, y, anchor);
   }
}
