package main;

public final class Settings {
   // The compact layout, for small touch screens
   public static boolean compact;

   public static boolean isCompact() {
      return compact;
   }
}
