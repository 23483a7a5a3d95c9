package game.sprite;

/**
 * The map that GameScreen shows.
 */
public class World {
   public static boolean loaded;
   public static Object layout;

   // The characters on the map and the items lying on it
   public final java.util.Vector bodies = new java.util.Vector();
   public final java.util.Vector items = new java.util.Vector();

   // Drawn under the items of the special group
   public static javax.microedition.lcdui.Image overlay;

   public static int phase() {
      return 1;
   }

   public static int status() {
      return 1;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static Object getFocus() {
      return main.AmountHelper.selected;
   }

   public static javax.microedition.lcdui.Image getSprite(int kind) {
      return Icons.getItem(kind);
   }

   public static javax.microedition.lcdui.Image getOverlayImage() {
      return overlay;
   }

   // Whether the character stands on the item's square
   public static boolean hitTest(Object actor, Source item) {
      return actor instanceof game.Actor && Math.abs(((game.Actor) actor).x - item.first()) < item.third()
            && Math.abs(((game.Actor) actor).y - item.second()) < item.fourth();
   }

   // Runs the items and the characters for a frame
   public void update() {
      for(int i = items.size() - 1; i >= 0; --i) {
         ((Connection2) items.elementAt(i)).update();
      }
      for(int i = bodies.size() - 1; i >= 0; --i) {
         ((Body) bodies.elementAt(i)).releaseSilently();
      }
   }

   public void paint(Painter g) {
      for(int i = 0; i < items.size(); ++i) {
         ((Connection2) items.elementAt(i)).process(g);
      }
      for(int i = 0; i < bodies.size(); ++i) {
         ((Body) bodies.elementAt(i)).paint(g);
      }
   }
}
