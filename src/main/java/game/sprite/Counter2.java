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
