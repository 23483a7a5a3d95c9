/*
 * Tests a scrolling list driven by the pointer loop. Each test hands Loop.run a chain of steps. A
 * step may press, drag or release the pointer, and all but a release then call advance once and
 * keep the result in seen under the step's index. The tests check the scroll range set by start,
 * tap and hold selection, dragging past the top, a fling after release, and the easing done by
 * refresh and setCursor.
 */
package game;

import static org.junit.Assert.*;

import main.Loop;
import org.junit.Before;
import org.junit.Test;

public class Frame2Test {
   private Frame2 list;
   /**
    * Indexed by step number. A release step returns before advance, so its slot stays null and is
    * never read.
    */
   private final AdvanceResult[] seen = new AdvanceResult[10];

   @Before
   public void start() {
      main.Host.start();
      list = new Frame2();
      // These arguments give a maximum scroll of 100. With three rows instead of ten,
      // startSetsTheScrollRange expects 0.
      list.start(10, 30, 0, 0, 100, 200);
   }

   // Steps that each move the pointer, then run advance once
   private Runnable step(final int index, final char what, final int y) {
      return new Runnable() {
         public void run() {
            if(what == 'p') {
               Loop.press(50, y);
            } else if(what == 'd') {
               Loop.drag(50, y);
            } else if(what == 'r') {
               Loop.release(50, y);
               // A release only moves the pointer. Its effect is seen by the advance of the next
               // step.
               return;
            }
            seen[index] = list.advance();
         }
      };
   }

   @Test
   public void startSetsTheScrollRange() {
      assertEquals(100, Limits.getMax(list));
      Frame2 short2 = new Frame2();
      short2.start(3, 30, 0, 0, 100, 200);
      assertEquals(0, Limits.getMax(short2));
   }

   @Test
   public void aTapSelectsTheItemUnderThePointer() {
      // While pressed, advance reports no selection (-1). The advance after the release reports
      // row 3, as y 90 over 30-pixel rows gives 3, and marks it handled. The advance after that is
      // no longer handled, so a tap is reported once.
      Loop.run(step(0, 'p', 90), step(1, 'r', 95), step(2, '-', 0), step(3, '-', 0));
      assertEquals(-1, seen[0].selectedIndex);
      assertTrue(seen[0].pressed);
      assertEquals(3, seen[2].selectedIndex);
      assertTrue(seen[2].handled);
      assertFalse(seen[2].pressed);
      assertFalse(seen[3].handled);
   }

   @Test
   public void aHoldSelectsAndADragFollowsAtHalfSpeedPastTheEnd() {
      // Six advances after the press at y 40 still report -1. The seventh reports row 1, and the
      // drag that follows clears the selection again.
      Loop.run(step(0, 'p', 40), step(1, '-', 0), step(2, '-', 0), step(3, '-', 0), step(4, '-', 0), step(5, '-', 0),
            step(6, '-', 0), step(7, 'd', 60), step(8, 'd', 80));
      assertEquals(-1, seen[5].selectedIndex);
      assertEquals(1, seen[6].selectedIndex);
      assertEquals(-1, seen[7].selectedIndex);
      // The target stays clamped at 0 while the shown position follows the drag 30 pixels past the
      // top.
      assertEquals(0, list.targetY);
      assertEquals(-30, list.shownY);
   }

   @Test
   public void aReleaseAfterADragFlingsAndRefreshDecaysIt() {
      // The pointer moves up 10 pixels per step. After the release the target has moved 30.
      Loop.run(step(0, 'p', 150), step(1, 'd', 140), step(2, 'd', 130), step(3, 'd', 120), step(4, 'r', 120), step(5, '-', 0));
      assertEquals(30, list.targetY);
      assertEquals(30, list.shownY);
      assertFalse(seen[5].handled);
      // Each refresh moves the target on by a shrinking amount: +10 to 40, then +9 to 49.
      list.refresh();
      assertEquals(40, list.targetY);
      list.refresh();
      assertEquals(49, list.targetY);
      assertEquals(49, list.shownY);
   }

   @Test
   public void refreshEasesAQuarterOfTheGapAndSetCursorCentres() {
      // Centring a 30-pixel row at 150 in a 200-pixel view gives 150 + 15 - 100 = 65. The same sum
      // for 10 and 300 is clamped to the range 0..100.
      list.setCursor(150);
      assertEquals(65, list.targetY);
      list.setCursor(10);
      assertEquals(0, list.targetY);
      list.setCursor(300);
      assertEquals(100, list.targetY);
      list.shownY = 60;
      // The shown position moves a quarter of the gap to the target of 100: 60 + 40/4 = 70, then
      // 70 + 30/4 = 77 with integer division.
      list.refresh();
      assertEquals(70, list.shownY);
      list.refresh();
      assertEquals(77, list.shownY);
   }
}
