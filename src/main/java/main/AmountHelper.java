/*
 * Shared static state and one-line helpers for the map UI: the item in use, the last selected
 * object, the shared action handler, and the lists of banners and announced nodes. Banners queued
 * with fireEvent are drawn by paintBanners in list order and hit-tested by tapBanners from the
 * last one back. Both use the same font choice, so the tap box matches the drawn text. The
 * remaining methods pass through to strings, vectors, streams, screen size and the MIDlet's
 * Settings property, or compute a fixed-point cosine.
 */
package main;

import game.sprite.Painter;
import game.sprite.Bounds;
import java.io.PrintStream;
import java.util.Vector;

import game.sprite.BaseScreen;
import game.sprite.Board;
import game.sprite.Config;
import game.sprite.SpriteSet;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import game.sprite.Connection;
import game.sprite.Display2;
import game.sprite.Packet;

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

   /**
    * The end index is start + length, so slice("banner", 1, 3) gives "ann"; a range past the text
    * throws StringIndexOutOfBoundsException.
    */
   public static String slice(String text, int start, int length) {
      return text.substring(start, start + length);
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int getId(game.Node2 node) {
      return node.id;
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

   public static int leftOf(game.Node node) {
      return node.left;
   }

   public static int topOf(game.Node node) {
      return node.top;
   }

   public static game.Node getCurrentItem() {
      return currentItem;
   }

   // The item the actor deals with: the one in use
   public static game.Node getLinked(game.Actor actor) {
      // The actor is not read, so every actor gets the same node; this is null until currentItem
      // is assigned, which tapBanners does.
      return currentItem;
   }

   /**
    * Banners are appended in order, so a later banner paints over earlier ones and is the first
    * one tapBanners tests.
    */
   public static void fireEvent(game.Banner banner) {
      banners.addElement(banner);
   }

   // Draws the shown banners, each line centred on the banner's x, from its y down
   public static void paintBanners(Painter g) {
      // Banners are drawn from index 0 up, so the last one added ends up on top.
      for(int i = 0; i < banners.size(); ++i) {
         game.Banner banner = (game.Banner) banners.elementAt(i);
         game.sprite.Font font = fontOf(banner);
         // The visible test sits in the line loop, so a hidden banner draws no lines. Each line
         // drops by one font height: with height 12 and y 40, three lines land at 40, 52 and 64.
         for(int line = 0; banner.visible && line < banner.lines.length; ++line) {
            font.draw(g, banner.lines[line], banner.x, banner.y + line * font.height(), 2);
         }
      }
   }

   // A tap on a shown banner fires its command; the node whose banner it is becomes the item in use
   public static void tapBanners() {
      // The loop walks from the end so the topmost banner wins. It re-checks Config.getFlag and
      // Counter2.getReady on every pass, so if either is false no banner is handled at all.
      for(int i = banners.size() - 1; i >= 0 && game.Config.getFlag() && game.Counter2.getReady(); --i) {
         game.Banner banner = (game.Banner) banners.elementAt(i);
         game.sprite.Font font = fontOf(banner);
         // The hit box is as wide as the widest line and centred on x. For line widths 30 and 50,
         // the box spans x-25 to x+25 and is lines × font height tall.
         int width = 0;
         for(int line = 0; line < banner.lines.length; ++line) {
            width = Math.max(width, font.measure(banner.lines[line]));
         }
         if(banner.visible && game.Config.isPointerInside(banner.x - width / 2, banner.y, width, banner.lines.length * font.height())) {
            // currentItem changes only when the command's argument is a Node; any other argument
            // leaves the item in use as it was.
            if(banner.command.argument instanceof game.Node) {
               currentItem = (game.Node) banner.command.argument;
            }
            // The command runs after currentItem is updated, so it already sees the new item. The
            // return stops at the first hit, so banners lying underneath do not fire.
            banner.command.drawNode();
            return;
         }
      }
   }

   /**
    * Highlighted banners use the highlight font from BufferUtils.getFont and the others use
    * Layout's font. Painting and tapping both go through this method, so the measured box matches
    * the drawn text.
    */
   private static game.sprite.Font fontOf(game.Banner banner) {
      return banner.highlighted ? BufferUtils.getFont() : board.view.Layout.getFont();
   }

   public static void announce(Object palette, game.Node node) {
      // The palette is ignored. Each call appends, so announcing a node twice keeps two entries.
      nodes.addElement(node);
   }

   public static void select(Object item) {
      selected = item;
   }

   // Whether the point lies on the screen
   public static boolean isVisible(int x, int y) {
      GameScreen screen = Board.Display2.getScreen();
      // The bounds are half-open: with a cell width of 240, x = 239 is on screen and x = 240 is
      // not.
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
      // A missing MIDlet or a missing "Settings" application property both give "", so callers
      // never receive null.
      String settings = getMidlet() == null ? null : getMidlet().getAppProperty("Settings");
      return settings == null ? "" : settings;
   }

   public static int sizeOf(Vector vector) {
      return vector.size();
   }

   public static PrintStream getStandardOutput() {
      return System.out;
   }

   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int getField(Calendar calendar, int field) {
      return calendar.get(field);
   }

   public static int indexOf(String text, String part) {
      return text.indexOf(part);
   }

   public static String substring(String text, int start, int end) {
      return text.substring(start, end);
   }

   public static void assignLabel(Display2 holder, Vector list) {
      // The vector is shared by reference, so later changes to list show through holder.list.
      holder.list = list;
   }

   public static int readOptionalShort(DataInputStream in) throws IOException {
      // Always reads a big-endian 16-bit value; DataInputStream throws EOFException if fewer than
      // two bytes remain.
      return in.readShort();
   }

   public static String readText(DataInputStream in) throws IOException {
      // readUTF reads a two-byte length and then that many bytes of modified UTF-8.
      return in.readUTF();
   }

   public static void add(Vector vector, Object item) {
      vector.addElement(item);
   }

   public static int getItemCount(Vector vector) {
      return vector.size();
   }

   public static int size(Vector vector) {
      return vector.size();
   }

   public static int getCount(Vector vector) {
      return vector.size();
   }

   public static void submit(Connection connection, Packet packet) throws IOException {
      connection.send(packet);
   }

   public static String getLabel(sprite.NamedValue value) {
      return value.name;
   }

   // Forgets or sets the last pointer position
   public static void setPosition(int x, int y) {
      GameScreen.pointerX = x;
      GameScreen.pointerY = y;
   }

   public static int getSize(Vector vector) {
      return vector.size();
   }

   public static int getCenterX() {
      // Integer half of the cell width: a width of 175 gives 87.
      return Board.Display2.getScreen().getCellWidth() / 2;
   }

   public static void show(Object midlet) {
      game.sprite.SamplerBase.showDisplay((GameMidlet)midlet);
   }

   public static PrintStream getOutput() {
      return System.out;
   }

   public static boolean isHidden(BaseScreen screen) {
      return false;
   }

   public static BaseScreen getScreen() {
      return GameScreen.current;
   }

   public static int getX(Bounds box) {
      return box.x;
   }

   public static int getListTop(Bounds box) {
      return box.yOffset;
   }

   public static int getScrollY(Bounds box) {
      return box.offsetY2;
   }

   public static int getSlotColor() {
      return 0;
   }

   public static void setColor(Painter g, int color) {
      g.setColor(color);
   }

   public static String getString(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static javax.microedition.lcdui.Image getImage(game.sprite.FrameRenderer renderer) {
      return renderer.image;
   }

   // Pages past this many show the locked dot
   public static int getLimit() {
      // Integer.MAX_VALUE means no page count can exceed the limit.
      return Integer.MAX_VALUE;
   }

   // Clears the screen to the dark background
   public static void prepare(Painter painter) {
      // Colour 0 is black in the 0xRRGGBB form that Graphics.setColor takes, and the fill covers
      // the whole cell area.
      painter.setColor(0);
      painter.fillRect(0, 0, Board.Display2.getScreen().getCellWidth(), Board.Display2.getScreen().getCellHeight());
   }

   public static String getText(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   // Whether effects are reduced
   public static boolean reduced;

   public static boolean isEnabled() {
      return reduced;
   }

   public static int cos(int degrees) {
      // Cosine in fixed point scaled by 1024, rounded half up via floor(x + 0.5). For example,
      // cos(60) gives 512, cos(180) gives -1024, and cos(90) gives 0, because the tiny floating
      // error rounds away.
      return (int) Math.floor(Math.cos(Math.toRadians(degrees)) * 1024 + 0.5);
   }

   // The title of the id; no titles are loaded in this program
   public static String getLabel(int id) {
      // Always null, so any caller showing a title has to cope with null.
      return null;
   }
}
