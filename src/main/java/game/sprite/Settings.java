package game.sprite;

public class Settings {
   public static Settings Flags;

   public static int getLevel() {
      return 1;
   }

   public static int getValue() {
      return 1;
   }

   // 1 when the effects drawn per frame are limited
   public static int depth;

   public static int getDepth() {
      return depth;
   }
}
