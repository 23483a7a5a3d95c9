package game.sprite;

/**
 * An effect: its frames, each {x offset, y offset, frame of the effect sprite set}. The table holds
 * the effects by code, counted from 1.
 */
public class Board2 {
   public static Board2[] table = new Board2[0];
   // Effects that follow a point or a character, drawn in this frame
   public static int drawnCount;
   public int[][] frames;

   public static Board2[] codeTable() {
      return table;
   }

   public static Board2[] getFrames() {
      return table;
   }

   public static int getDrawnCount() {
      return drawnCount;
   }

   public static int getSize() {
      return ImageLoader.count;
   }

   public static void drawFrame(Painter g, int frame, int x, int y, int mode, int step) {
      if(SpriteSet.effect != null) {
         SpriteSet.effect.draw(g, frame, x, y, mode, step);
      }
   }

   public static void draw(Painter g, int frame, int x, int y, int mode, int step) {
      drawFrame(g, frame, x, y, mode, step);
   }
}
