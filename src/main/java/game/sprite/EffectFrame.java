/*
 * Reads the sprite frame index at position 2 of a frame array, and gives a fixed level.
 */
package game.sprite;

public class EffectFrame {
   public static int getLevel() {
      return 1;
   }

   public static int getSpriteFrame(int[] frame) {
      return frame[2];
   }
}
