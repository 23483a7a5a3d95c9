package main;

import game.sprite.LayoutConstants;

public class Messages {
   // Lift of a part drawn in steps 1 to 3
   public static int getShift() {
      return 1;
   }

   public static int getTitle() {
      return LayoutConstants.MARGIN;
   }
}
