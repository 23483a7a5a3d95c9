package game.sprite;

import javax.microedition.lcdui.Image;

public class ImageLoader {
   // Effects played twice that were drawn in this frame
   public static int count;

   // The image of the resource, or null when it cannot be had
   public static Image load(String name) {
      try {
         return Image.createImage(name);
      } catch (Exception e) {
         return null;
      }
   }

   // The top rule of a speaker's frame
   public static void drawFrame(Painter g, int x, int y, int width) {
      g.fillColoredRect(x, y, width, 1, 0x404040);
   }
}
