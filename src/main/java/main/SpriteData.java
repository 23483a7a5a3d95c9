package main;

import game.sprite.Body;

public class SpriteData {
   // The own character on the map, where there is one
   public static Body current;

   public static int getState() {
      return 0;
   }

   public static Body getCurrent() {
      return current;
   }

   public static int getFrameX(int[] frame) {
      return frame[0];
   }
}
