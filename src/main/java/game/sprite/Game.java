package game.sprite;

public class Game extends Board {
   public static Game cache;

   public static void reset() {
   }
}
