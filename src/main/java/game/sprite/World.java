package game.sprite;

/**
 * The map that GameScreen shows.
 */
public class World {
   public static boolean loaded;
   public static Object layout;
}
