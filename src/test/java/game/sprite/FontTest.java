/*
 * Checks the shared Font: measuring text, drawing it aligned on x, skipping null, and wrapping to
 * a width.
 */
package game.sprite;

import static org.junit.Assert.*;

import main.Pixels;
import org.junit.Before;
import org.junit.Test;

public class FontTest {
   @Before
   public void start() {
      main.Host.start();
   }

   @Test
   public void drawAlignsTheTextOnXAndSkipsNull() {
      Font font = Font.shared(Font.LIGHT);
      int width = font.measure("HHH");
      assertTrue(width > 0);
      assertEquals(0, font.measure(null));
      int[] starts = new int[3];
      for(int align = 0; align < 3; ++align) {
         Pixels pixels = new Pixels(120, 20);
         font.draw(pixels.painter, "HHH", 60, 2, align);
         font.draw(pixels.painter, null, 0, 0, 0);
         starts[align] = pixels.columns(0xFFFFFF, 0, 19)[0];
      }
      // Align 0 starts the text at x, 1 ends it at x and 2 centres it on x, each within a pixel;
      // the null draw at 0,0 must add no white, or the first start would move.
      assertEquals(60, starts[0], 1);
      assertEquals(60 - width, starts[1], 1);
      assertEquals(60 - width / 2, starts[2], 1);
   }

   @Test
   public void wrapBreaksAtLineBreaksThenBetweenWordsThenInsideLongWords() {
      Font font = Font.shared(Font.DARK);
      int width = font.measure("aaa bbb");
      // The width is measured from "aaa bbb", so that pair just fits, "ccc" moves down and the
      // line break forces "d" onto its own line.
      String[] lines = font.wrap("aaa bbb ccc\nd", width);
      assertArrayEquals(new String[] {"aaa bbb", "ccc", "d"}, lines);
      // A word wider than the limit is cut into pieces, here three, that each fit and join back
      // into the word.
      String[] cut = font.wrap("abcdefgh", font.measure("abc"));
      assertEquals("abc", cut[0]);
      assertEquals("abcdefgh", cut[0] + cut[1] + cut[2]);
      for(int i = 0; i < cut.length; ++i) {
         assertTrue(font.measure(cut[i]) <= font.measure("abc"));
      }
      // A null text wraps to one empty line.
      assertArrayEquals(new String[] {""}, font.wrap(null, 50));
   }
}
