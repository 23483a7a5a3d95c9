/*
 * Tests CountdownTimer and ByteHolder. Timers in Config.timers and labelled timers in
 * Context.entries are ticked by the loop and expired ones dropped, then their bars are drawn.
 * ByteHolder.walk keeps recentEvents to one entry per key and at most 20 entries; entries count
 * elapsed seconds and draw each layout.
 */
package game.sprite;

import static org.junit.Assert.*;

import java.util.Vector;
import main.Loop;
import main.Pixels;
import org.junit.Test;

public class TimersTest {
   /**
    * Adds a timer labelled "L" with the given code to Context.entries, the second list the loop
    * ticks.
    */
   static CountdownTimer labelled(int code, int seconds) {
      CountdownTimer timer = new CountdownTimer();
      timer.configure((byte) code, "L", seconds);
      Context.entries.addElement(timer);
      return timer;
   }

   @Test
   public void theLoopTicksTimersOnceASecondAndDropsExpiredOnes() throws Exception {
      final CountdownTimer[] t = new CountdownTimer[5];
      Loop.run(() -> {
         // 125 s is 2:05, so after one tick it is expected at 2:04; the 0 s timer with code 6 is
         // expected gone.
         t[0] = new CountdownTimer((short) 5, 125);
         t[1] = new CountdownTimer((short) 6, 0);
         t[2] = new CountdownTimer((short) 14, 100);
         Config.timers.addElement(t[0]);
         Config.timers.addElement(t[1]);
         Config.timers.addElement(t[2]);
         // A labelled timer at 0 s (code 7) is dropped; one at -1 (code 8) never expires; code 9
         // is kept after reset(0).
         labelled(7, 0);
         t[3] = labelled(8, -1);
         t[4] = labelled(9, 0);
         t[4].reset(0);
      });
      // 1.3 s lets the once-a-second tick run exactly once.
      Thread.sleep(1300);
      Loop.run(() -> {
         assertEquals(2, t[0].minutes);
         assertEquals(4, t[0].seconds);
         assertTrue(CountdownTimer.containsCode(5));
         assertFalse(CountdownTimer.containsCode(6));
         assertNull(CountdownTimer.findByCode(7));
         // open-ended, and no longer labelled after the reset: both stay
         assertSame(t[3], CountdownTimer.findByCode(8));
         assertTrue(CountdownTimer.containsSlot(9));
         // Clears both shared lists on the loop thread so later tests start empty.
         Config.timers.removeAllElements();
         Context.entries.removeAllElements();
      });
      // 99 % left of type 14: a bar 80 wide, 79 of it white
      Pixels pixels = new Pixels(Context.getWidth(), Context.getHeight());
      t[2].draw(pixels.painter, 0, 0);
      int y = Context.getHeight() - 80;
      // White runs from centre-40 through centre+38, which is 79 columns, and column centre+39 is
      // grey 0x808080.
      assertArrayEquals(new int[]{Context.getWidth() / 2 - 40, Context.getWidth() / 2 + 38}, pixels.columns(0xFFFFFF, y, y + 1));
      assertEquals(0x808080, pixels.at(Context.getWidth() / 2 + 39, y));
      t[0].draw(pixels.painter, 0, 0);
      // The minute timer must leave some ink in the top-left 40x12 box.
      assertTrue(pixels.ink(0, 0, 0, 40, 12)[0] >= 0);
   }

   static ByteHolder entry(int key, int done, int of, int layout) {
      ByteHolder entry = new ByteHolder();
      entry.key = key;
      entry.done = done;
      entry.total = of;
      entry.layout = (byte) layout;
      entry.name = "Name";
      entry.values = new String[]{"a", "b"};
      return entry;
   }

   @Test
   public void walkKeepsOneEntryPerKeyAndAtMost20() {
      Vector list = ByteHolder.recentEvents;
      list.removeAllElements();
      for(int i = 0; i < 20; ++i) {
         // Walked with -1, the twenty entries fill the list in order, keys 0 to 19.
         ByteHolder.walk(entry(i, 0, 0, 0), -1, false);
      }
      // Inserting 99 at the front pushes key 19 off the end, so the list stays at 20.
      ByteHolder.walk(entry(99, 0, 0, 0), 0, false);
      assertEquals(20, list.size());
      assertEquals(99, ((ByteHolder) list.elementAt(0)).key);
      assertEquals(18, ((ByteHolder) list.lastElement()).key);
      ByteHolder same = entry(5, 0, 0, 0);
      // The same key replaces the old entry in place, at index 6 after 99 and keys 0 to 4; with
      // true it moves to the front.
      ByteHolder.walk(same, 0, false);
      assertSame(same, list.elementAt(6));
      ByteHolder.walk(same, 0, true);
      assertSame(same, list.elementAt(0));
      // entries scanned past whose counts are complete are dropped
      list.insertElementAt(entry(50, 3, 3, 0), 0);
      ByteHolder.walk(entry(60, 0, 0, 0), 0, false);
      assertEquals(60, ((ByteHolder) list.elementAt(0)).key);
      for(Object kept : list) {
         assertNotEquals(50, ((ByteHolder) kept).key);
      }
   }

   @Test
   public void entriesCountTheirSecondsAndDrawTheirLayouts() throws Exception {
      ByteHolder entry = entry(1, 1, 2, 0);
      // Started 90 s ago, so tick sets elapsedSeconds to 90.
      entry.startTime = System.currentTimeMillis() / 1000 - 90;
      entry.tick();
      java.lang.reflect.Field elapsed = ByteHolder.class.getDeclaredField("elapsedSeconds");
      elapsed.setAccessible(true);
      assertEquals(90, elapsed.getInt(entry));
      // Layouts below 3 ink the top band and layouts below 2 ink the lower band, so layout 3 draws
      // in neither.
      for(int layout = 0; layout < 4; ++layout) {
         Pixels pixels = new Pixels(176, 30);
         entry(1, 1, 2, layout).forwardAction(pixels.painter, 0, 0);
         assertEquals(layout < 3, pixels.ink(0, 0, 1, 175, 10)[0] >= 0);
         assertEquals(layout < 2, pixels.ink(0, 0, 11, 175, 25)[0] >= 0);
      }
   }
}
