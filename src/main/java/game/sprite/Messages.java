package game.sprite;

public class Messages {
   // Caption of a paged box's next button
   public static String label;
}
