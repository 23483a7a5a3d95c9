package game.sprite;

public class Config {
   public static Config State;
   public static int activeItem;
   public static Object[] levelTable;

   // Returns the stored characters of the slice; no key is applied
   public static String decodeCharsAt(short[] table, int start, int length, int key) {
      char[] chars = new char[length];
      for(int i = 0; i < length; ++i) {
         chars[i] = (char)table[start + i];
      }
      return new String(chars);
   }

   public static int getMode() {
      return 1;
   }

   public static int stopGame() {
      return 0;
   }

   public static String getLabelPrefix() {
      return "";
   }

   public static int getActiveItem() {
      return activeItem;
   }

   public static Object getBackground() {
      return null;
   }

   public static Object getBanner() {
      return null;
   }

   public static int getCount() {
      return 1;
   }

   public static SpriteSet getSprite() {
      return SpriteSet.sprite;
   }

   public static int getCheckValue() {
      return 1;
   }

   public static Object[] getLevelTable() {
      return levelTable;
   }

   public static void updateSlot(Painter painter, int x, int y, int width, int height) {
      painter.fillRect(x, y, width, height);
   }

   public static int getCurrentIndex() {
      return 1;
   }
}
