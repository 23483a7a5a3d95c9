package game.sprite;

public class pixelQuality {
   public static int getLevel() {
      return 1;
   }

   public static int getCount(int[] frame) {
      return frame[2];
   }
}
