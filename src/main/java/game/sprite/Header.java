package game.sprite;

public class Header {
   public static int getCount() {
      return 1;
   }

   // The header graphic is not in this program
   public static void draw(int x, int y, Painter g) {
   }
}
