package game.sprite;

public class Counter2 {
   // Icon metrics per icon index: width, height, frame height
   public static int[][] frames;

   public static int getScale() {
      return 1;
   }

   public static int readyCount() {
      return 1;
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   // The outline of a rectangle
   public static void drawHorizontal(Painter painter, int x, int y, int width, int height) {
      painter.fillRectScaled(x, y, width, height);
   }

   public static int isAvailable(game.Node2 key) {
      return key.x;
   }

   public static int getCount(game.Node2 key) {
      return key.y;
   }

   public static StringBuilder appendNumber(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static String decodeText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int[][] getFrames() {
      return frames;
   }

   public static int getCount(Frame frame) {
      return frame.anchorY;
   }
}
