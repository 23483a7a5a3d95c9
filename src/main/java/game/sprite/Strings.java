package game.sprite;

public class Strings {
   // The labels of a producing object that is ready or full
   public static String readyText = "";
   public static String fullText = "";
}
