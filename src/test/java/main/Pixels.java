package main;

import javax.microedition.lcdui.Image;

import game.sprite.Painter;

/**
 * A black image to paint on, and what was painted where.
 */
public class Pixels {
   public final Image image;
   public final Painter painter = new Painter();

   public Pixels(int width, int height) {
      Host.start();
      image = Image.createImage(width, height);
      painter.graphics = image.getGraphics();
      painter.fillColoredRect(0, 0, width, height, 0);
   }

   public int at(int x, int y) {
      int[] pixel = new int[1];
      image.getRGB(pixel, 0, 1, x, y, 1, 1);
      return pixel[0] & 0xFFFFFF;
   }

   // The first and last column holding the colour within rows top..bottom; -1 when none does
   public int[] columns(int color, int top, int bottom) {
      return columns(color, true, 0, top, image.getWidth() - 1, bottom);
   }

   // The first and last column in the box holding something other than the background
   public int[] ink(int background, int left, int top, int right, int bottom) {
      return columns(background, false, left, top, right, bottom);
   }

   private int[] columns(int color, boolean same, int left, int top, int right, int bottom) {
      int[] span = {-1, -1};
      for(int x = left; x <= right; ++x) {
         for(int y = top; y <= bottom; ++y) {
            if((at(x, y) == color) == same) {
               span[0] = span[0] < 0 ? x : span[0];
               span[1] = x;
            }
         }
      }
      return span;
   }

   // The first and last row holding the colour
   public int[] rows(int color) {
      int[] span = {-1, -1};
      for(int y = 0; y < image.getHeight(); ++y) {
         for(int x = 0; x < image.getWidth(); ++x) {
            if(at(x, y) == color) {
               span[0] = span[0] < 0 ? y : span[0];
               span[1] = y;
            }
         }
      }
      return span;
   }

   public static Image solid(int width, int height, int color) {
      Image image = Image.createImage(width, height);
      javax.microedition.lcdui.Graphics g = image.getGraphics();
      g.setColor(color);
      g.fillRect(0, 0, width, height);
      return image;
   }
}
