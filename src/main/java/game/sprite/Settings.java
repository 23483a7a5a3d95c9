package game.sprite;

public class Settings {
   public static Settings Flags;

   public static int getLevel() {
      return 1;
   }
}
