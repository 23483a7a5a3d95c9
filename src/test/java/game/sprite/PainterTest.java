/*
 * Checks Painter on a fresh 40x40 mutable image, which MIDP creates white: translation, filled and
 * outlined rectangles, clipping, scaled lines, image and region drawing, scaled sizes and darken.
 * at reads one pixel with the alpha masked off.
 */
package game.sprite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.Test;

public class PainterTest {
   private Image target;
   private Painter painter;

   @Before
   public void start() {
      main.Host.start();
      target = Image.createImage(40, 40);
      painter = new Painter();
      painter.graphics = target.getGraphics();
   }

   private int at(int x, int y) {
      int[] pixel = new int[1];
      target.getRGB(pixel, 0, 1, x, y, 1, 1);
      return pixel[0] & 0xFFFFFF;
   }

   @Test
   public void drawsInLogicalUnits() {
      // After translate(3,4), a 2x2 fill at 0,0 covers 4,5.
      painter.translate(3, 4);
      assertEquals(3, painter.getX());
      assertEquals(4, painter.getY());
      painter.fillColoredRect(0, 0, 2, 2, 0x00FF00);
      assertEquals(0x00FF00, at(4, 5));
      painter.setColor(0x0000FF);
      // The outline spans 13..18 by 14..17 (10+3 to 13+5, and 10+4 to 14+3), so its inside at
      // 15,15 stays white.
      painter.drawRect(10, 10, 5, 3);
      assertEquals(0x0000FF, at(13, 14));
      assertEquals(0x0000FF, at(18, 17));
      assertEquals(0xFFFFFF, at(15, 15));
      // The 1x1 clip, shifted to 3,4, keeps the fill off 6,6.
      painter.setClip(0, 0, 1, 1);
      painter.fillRect(0, 0, 10, 10);
      assertEquals(0xFFFFFF, at(6, 6));
      painter.setClip(0, 0, 40, 40);
      // The scaled line from 0,20 to 5,20 lands on row 24, and its end on column 5.
      painter.drawLineScaled(0, 20, 5, 20);
      assertEquals(0x0000FF, at(5, 24));
   }

   @Test
   public void drawsImagesAndRegions() {
      Image red = Image.createImage(4, 4);
      javax.microedition.lcdui.Graphics g = red.getGraphics();
      g.setColor(0xFF0000);
      g.fillRect(0, 0, 4, 4);
      painter.drawImage(red, 1, 1, 0);
      painter.drawImage(red, 10.5F, 1F, 0);
      painter.drawRegion(red, 0, 0, 2, 2, 0, 20, 20, 0);
      painter.drawRegion(red, 0, 2, 2, 0, 30, 30, 0);
      assertEquals(0xFF0000, at(2, 2));
      assertEquals(0xFF0000, at(11, 2));
      assertEquals(0xFF0000, at(21, 21));
      assertEquals(0xFFFFFF, at(22, 22));
      assertEquals(0xFF0000, at(31, 31));
      assertEquals(4, Painter.scaledWidth(red));
      assertEquals(4, Painter.scaledHeight(red));
   }

   @Test
   public void darkenKeepsFortyPercentWithOpaqueAlpha() {
      // Each channel keeps 40 %, truncated: 0xFF gives 102 (0x66), 0x80 gives 51 (0x33), 0x40
      // gives 25 (0x19), and the alpha is set to 0xFF.
      assertEquals(0xFF663319, Painter.darken(0xFF8040));
   }
}
