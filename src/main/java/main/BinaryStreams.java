/*
 * Static holders and one-line accessors for game and drawing code: the player actor, a map flag, a
 * step count, shared coordinate and status arrays, UI images and the item-group table. Most
 * methods forward one call, such as stream bytes, string building, sprite drawing or font widths,
 * or return a fixed value. groupOf adds a bounds check, and sin does fixed-point math.
 */
package main;

import game.sprite.Board;
import game.sprite.Style;
import game.sprite.Font;
import game.sprite.Bounds;
import java.io.PrintStream;

import game.sprite.AnimationDef;
import game.sprite.Painter;
import game.sprite.SpriteSet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import game.sprite.CachedImage;
import game.sprite.Packet;

public class BinaryStreams {
   /**
    * getYs returns this array itself, not a copy, so writes through it are seen by every caller.
    */
   public static int[] ys = new int[5];
   public static boolean[] status;
   // The player's actor, the map's flag, the player's actions so far, and the UI images (2 is
   // the 16x16 frame corner; their names are hidden strings, so none loads)
   public static game.Actor player;
   public static boolean flagSet;
   public static int steps;
   /**
    * All three slots start as null.
    */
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

   public static short bottomOf(game.Node node) {
      return node.bottom;
   }

   public static Object getCarried(game.Actor actor) {
      return actor.carried;
   }

   // One more action of the player is done
   public static void advance() {
      // No upper bound is enforced; the int wraps to a negative value after Integer.MAX_VALUE
      // steps.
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
   public static int getLabelWidth(game.sprite.Font font, String label) {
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
      // A null set draws nothing. Otherwise the frame is drawn at (x, y) with the fixed -1 and 0
      // arguments.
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

   public static int getSecondLabel() {
      return 1;
   }

   public static int mode() {
      return 1;
   }

   public static byte readByteIfAvailable(DataInputStream in) throws IOException {
      // Reads one byte unconditionally; at end of stream DataInputStream throws EOFException.
      return in.readByte();
   }

   public static void writeByte(DataOutputStream out, byte value) throws IOException {
      // writeByte keeps only the low 8 bits of its argument, and writeFlag below does exactly the
      // same.
      out.writeByte(value);
   }

   public static void writeFlag(DataOutputStream out, byte value) throws IOException {
      out.writeByte(value);
   }

   public static void put(Hashtable table, Object key, Object value) {
      table.put(key, value);
   }

   public static String asString(StringBuilder builder) {
      return builder.toString();
   }

   public static byte getByte(CachedImage cached) {
      return cached.type;
   }

   public static DataOutputStream outputOf(Packet packet) {
      return packet.openOutput();
   }

   public static int getCount() {
      return 0;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static Object getItem(java.util.Vector list, int index) {
      return list.elementAt(index);
   }

   // Height of a button row
   public static int getLineHeight() {
      // Fixed at 24 pixels whatever font is in use.
      return 24;
   }

   public static void flush() {
   }

   public static void open(game.sprite.BaseScreen screen) {
      // Runs init without making the screen current, unlike GameScreen.show, which also sets
      // GameScreen.current.
      screen.init();
   }

   // The font of menu titles
   public static game.sprite.Font getTitleFont() {
      return game.sprite.Font.shared(game.sprite.Font.HIGHLIGHT);
   }

   public static int getY(Bounds box) {
      return box.y;
   }

   public static String getIconName(Bounds box) {
      return box.iconName;
   }

   public static javax.microedition.lcdui.Image getImage(String name) {
      return Board.createImageFromString(name);
   }

   public static boolean isActive(Bounds box) {
      return box.scrollable;
   }

   public static int getSlotColor() {
      return 0;
   }

   public static int getTranslateX(Painter g) {
      return g.getX();
   }

   public static Font getEmpty() {
      return Style.of(3);
   }

   public static int getTextWidth(Font font, String text) {
      return font.measure(text);
   }

   public static boolean equalsText(String a, String b) {
      // A null a gives false instead of throwing; String.equals also gives false when b is null.
      return a != null && a.equals(b);
   }

   public static int getFlagValue() {
      return 1;
   }

   // Pointer play: a pointer position is known
   public static boolean isActive() {
      // pointerX starts at 0, so this reads true until something, such as
      // AmountHelper.setPosition, stores a negative x.
      return GameScreen.pointerX >= 0;
   }

   public static game.sprite.Font getFont() {
      return game.sprite.Font.shared(game.sprite.Font.LIGHT);
   }

   public static String getText(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static String getUnitText() {
      return "";
   }

   // The group of each item kind; 22 is the special group
   public static int[] groups = new int[0];
   // The marks: the pointer at (0, 0), the mark at (0, 24)
   public static javax.microedition.lcdui.Image sheet;

   /**
    * Always -1.
    */
   public static int check() {
      return -1;
   }

   public static int getY(game.sprite.Connection2 item) {
      return item.y;
   }

   public static int groupOf(int kind) {
      // Negative or out-of-range kinds map to group 0 instead of throwing; with the default empty
      // table, every kind gives 0.
      return kind >= 0 && kind < groups.length ? groups[kind] : 0;
   }

   public static int sin(int degrees) {
      // Same fixed-point scale as AmountHelper.cos: sin(30) gives 512 and sin(270) gives -1024.
      return (int) Math.floor(Math.sin(Math.toRadians(degrees)) * 1024 + 0.5);
   }

   public static javax.microedition.lcdui.Image getSheet() {
      return sheet;
   }
}
