package game.sprite;

public class Scene {
   // The scene the first screen shows, 0 to 8
   public static byte index;
}
