package game.sprite;

public class GameState {
   public static int level;
   public static boolean busy;
   public static int counter;
   public static boolean active;
   public static int index;
}
