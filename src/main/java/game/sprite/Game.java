/*
 * A Board subclass holding static links to shared contexts and a game state; reset does nothing.
 */
package game.sprite;

public class Game extends Board {
   public static Game cache;
   public static Context session;
   public static GameState out;
   public static Context context;
   public static Context util;
   public static Context settings;
   public static Context resources;

   public static void reset() {
   }
}
