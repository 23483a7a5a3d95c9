package game.sprite;

public class Clock {
   // Set while a modal box holds the game
   public static boolean paused;
}
