/*
 * Checks the frame renderer's pixel output: the outline, inner colour and gaps of each border
 * style, where soft key captions land in the bottom bar, and which soft key slot is highlighted
 * while a key is held.
 */
package ui;

import static org.junit.Assert.*;

import game.Node2;
import main.Loop;
import main.Pixels;
import org.junit.Test;

public class FrameRendererTest {
   @Test
   public void drawBorderDIsAnOutlinedBox() {
      Pixels pixels = new Pixels(60, 70);
      FrameRenderer.drawBorderD(10, 20, 30, 40, pixels.painter);
      // A 30 by 40 box at (10, 20) covers x 10 to 39 and y 20 to 59. Its outermost pixels take the
      // outline colour, the next ring in takes the inner colour, and (40, 60) stays blank.
      assertEquals(0x664400, pixels.at(10, 20));
      assertEquals(0x664400, pixels.at(39, 59));
      assertEquals(0xDAC9B4, pixels.at(11, 21));
      assertEquals(0xDAC9B4, pixels.at(38, 58));
      assertEquals(0, pixels.at(40, 60));
   }

   @Test
   public void drawBorderCHasADoubleOutlineWithCutCorners() {
      Pixels pixels = new Pixels(120, 70);
      FrameRenderer.drawBorderC(0, 0, 100, 50, pixels.painter);
      assertEquals(0xCE5E0C, pixels.at(6, 0));
      assertEquals(0xCE5E0C, pixels.at(7, 1));
      assertEquals(0xCE5E0C, pixels.at(0, 6));
      // The corner pixel stays blank while (6, 0) and (0, 6) are outlined, which is the cut
      // corner.
      assertEquals(0, pixels.at(0, 0));
      assertEquals(0xDAC9B4, pixels.at(50, 25));
   }

   @Test
   public void drawBorderALeavesANotchForTheCentreOrnament() {
      Pixels pixels = new Pixels(150, 70);
      FrameRenderer.drawBorderA(0, 0, 136, 60, pixels.painter);
      assertEquals(0x8E855B, pixels.at(18, 0));
      assertEquals(0xDFD08F, pixels.at(20, 1));
      // (60, 0) lies on the top edge near the middle of the 136-wide box and stays blank: that is
      // the notch.
      assertEquals(0, pixels.at(60, 0));
      assertEquals(0x8E855B, pixels.at(0, 8));
      assertEquals(0xF0E6C3, pixels.at(60, 30));
      assertEquals(0xDFD08F, pixels.at(1, 20));
   }

   // The centre of what the keys drew in the bar's text rows
   private static int captionCentre(Node2 left, Node2 middle, Node2 right) {
      Pixels pixels = new Pixels(176, 220);
      FrameRenderer.drawSoftKeys(pixels.painter, left, middle, right);
      int[] caption = pixels.columns(0xFFFFFF, 206, 219);
      // Bounds of 30 and 40, for example, give (30 + 40 + 1) / 2 = 35.
      return caption[0] < 0 ? -1 : (caption[0] + caption[1] + 1) / 2;
   }

   @Test
   public void drawSoftKeysDrawsSlotsWithCentredCaptionsOrThePlacedKeyItself() {
      // On the 176-wide screen the slots centre at about 35, 88 and 141, each within a pixel. An
      // empty or null caption draws no white.
      assertEquals(35, captionCentre(new Node2("HH", 1), null, null), 1);
      assertEquals(35, captionCentre(new Node2("HH", null, 1, 0, 190), null, null), 1);
      assertEquals(88, captionCentre(null, new Node2("HH", 2), null), 1);
      assertEquals(141, captionCentre(null, null, new Node2("HH", 3)), 1);
      assertEquals(-1, captionCentre(new Node2("", 1), new Node2(null, 2), null));

      Pixels pixels = new Pixels(176, 220);
      // A key given its own position is drawn there: its caption centres near 144, and its white
      // begins near row 197.
      FrameRenderer.drawSoftKeys(pixels.painter, null, null, new Node2("HH", null, 3, 106, 190));
      int[] caption = pixels.columns(0xFFFFFF, 0, 219);
      assertEquals(144, (caption[0] + caption[1] + 1) / 2, 1);
      assertEquals(197, pixels.rows(0xFFFFFF)[0], 2);
   }

   @Test
   public void theHighlightedSlotFollowsTheSoftKeyHeldDown() {
      assertEquals(-1, Board.getCode());
      Loop.hold(-7, true);
      assertEquals(2, Board.getCode());
      Loop.hold(-7, false);
      // Clears every pressed flag, so getCode reads -1 again and no key stays held for later
      // tests.
      java.util.Arrays.fill(main.GameScreen.pressed, false);
      assertEquals(-1, Board.getCode());
   }
}
