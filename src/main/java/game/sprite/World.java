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
}
