/*
 * Tests ListItem's timed message queue: setLabel picks a duration from the level, lays out the
 * bubble and queues the message, refresh counts frames and drops it, spoken messages given a
 * Speaker go into the shared channel history and on a compact screen wait in the Scheduler, and
 * paintItem draws either the bubble text or a speaker bar. restore() turns compact mode off and
 * empties that shared history after each test.
 */
package game.sprite;

import static org.junit.Assert.*;

import main.Loop;
import main.Pixels;
import main.Settings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ListItemTest {
   private final ListItem item = new ListItem();
   private final Speaker speaker = new Speaker();

   @Before
   public void start() {
      main.Host.start();
   }

   @After
   public void restore() {
      Settings.compact = false;
      Channel.current.history.removeAllElements();
   }

   @Test
   public void aShortMessageShowsSeventyFramesAndRefreshDropsIt() {
      item.setLabel("hello", 0, null, false);
      // Level 0 lasts 70 frames; the "hello" bubble is 102 by 25 with its corner at -51,-35, so it
      // is centred on the item's x.
      assertEquals(70, item.activeMessage.duration);
      assertEquals(-51, item.itemLeft);
      assertEquals(-35, item.itemTop);
      assertEquals(102, item.itemWidth);
      assertEquals(25, item.itemHeight);
      // After 69 refreshes the message is still queued and the 70th removes it.
      for(int i = 0; i < 69; ++i) {
         item.refresh();
      }
      assertEquals(1, item.queue.size());
      item.refresh();
      assertEquals(0, item.queue.size());
   }

   @Test
   public void levelsSetTheDurationAndTheQueueKeepsEleven() {
      item.setLabel("never", 1, null, false);
      // Level 1 lasts 10000000 frames; level 3 below lasts 300 with a 15-frame countdown.
      assertEquals(10000000, item.activeMessage.duration);
      for(int i = 0; i < 12; ++i) {
         item.setLabel("m" + i, 0, null, false);
      }
      // Twelve adds after "never" would make 13, so the two oldest, "never" and "m0", are dropped
      // and "m1" is first.
      assertEquals(11, item.queue.size());
      assertEquals("m1", ((Message)item.queue.firstElement()).text);
      ListItem timed = new ListItem();
      timed.setLabel("x", 3, speaker, false);
      assertEquals(300, timed.activeMessage.duration);
      assertEquals(15, timed.activeMessage.remaining);
      assertEquals(15, timed.activeMessage.total);
      timed.clearLabels();
      assertEquals(0, timed.queue.size());
      assertNull(timed.lines);
   }

   @Test
   public void spokenMessagesKeepTwentyInTheHistoryAndAreHandedOnLaterOnACompactScreen() {
      for(int i = 0; i < 21; ++i) {
         item.setLabel("s" + i, 3, speaker, true);
      }
      // Of 21 spoken messages 20 remain, the newest, "s20", at the front, so the oldest falls off
      // the end.
      assertEquals(20, Channel.current.history.size());
      assertEquals("s20", ((Message)Channel.current.history.firstElement()).text);
      Settings.compact = true;
      item.setLabel("later", 3, speaker, true);
      // On a compact screen the spoken message waits in the Scheduler until getDelay() + 1 frames
      // have run.
      assertNotNull(Scheduler.instance.pending);
      Runnable frame = () -> {
      };
      Runnable[] frames = new Runnable[main.Screen.getDelay() + 1];
      java.util.Arrays.fill(frames, frame);
      Loop.run(frames);
      assertNull(Scheduler.instance.pending);
   }

   @Test
   public void paintItemDrawsTheBubbleOrTheSpeakerBar() {
      Pixels pixels = new Pixels(176, 220);
      item.setLabel("hello", 0, null, false);
      item.paintItem(pixels.painter, 88, 150, 0);
      // The bubble's corner lands at 88-51, 150-35, and a pixel 3 inside it is white; the
      // painter's x offset is back at 0 afterwards.
      assertEquals(0xFFFFFF, pixels.at(88 - 51 + 3, 150 - 35 + 3));
      assertEquals(0, pixels.painter.getX());
      // while its countdown runs a spoken message shows the bar alone
      pixels = new Pixels(176, 220);
      ListItem spoken = new ListItem();
      spoken.setLabel("hello", 3, speaker, false);
      spoken.paintItem(pixels.painter, 88, 100, 0);
      assertEquals(0, pixels.painter.getX());
      int[] bar = pixels.columns(43758, 0, 219);
      // The bar's left edge is 23 left of the bubble's left; no black ink above the first row of
      // the other colour means the text is not drawn yet.
      assertEquals(spoken.itemLeft - 23 + 88, bar[0]);
      assertEquals(-1, pixels.ink(0, 0, 0, 175, pixels.rows(4465169)[0] - 1)[0]);
      // with no countdown its text shows at once
      pixels = new Pixels(176, 220);
      ListItem said = new ListItem();
      said.setLabel("hello", 0, speaker, false);
      said.paintItem(pixels.painter, 88, 100, 0);
      assertEquals(0, pixels.painter.getX());
      assertTrue(pixels.ink(0, 0, 0, 175, pixels.rows(4465169)[0] - 1)[0] >= 0);
   }

   @Test
   public void aSpokenMessageRunsItsCountdownDownThenShowsItsTextAndLeavesAfterItsFrames() {
      item.setLabel("hello", 3, speaker, false);
      item.setLabel("next", 0, null, false);
      Pixels pixels = new Pixels(176, 220);
      item.paintItem(pixels.painter, 88, 100, 0);
      int[] full = pixels.columns(43758, 0, 219);
      assertEquals(-1, pixels.ink(0, 0, 0, 175, pixels.rows(4465169)[0] - 1)[0]);
      // Eight of the 15 countdown refreshes make the bar narrower; after all 15 the bar is gone
      // and the text shows.
      for(int i = 0; i < 8; ++i) {
         item.refresh();
      }
      pixels = new Pixels(176, 220);
      item.paintItem(pixels.painter, 88, 100, 0);
      assertTrue(pixels.columns(43758, 0, 219)[1] < full[1]);
      for(int i = 0; i < 7; ++i) {
         item.refresh();
      }
      pixels = new Pixels(176, 220);
      item.paintItem(pixels.painter, 88, 100, 0);
      assertEquals(-1, pixels.columns(43758, 0, 219)[0]);
      assertTrue(pixels.ink(0, 0, 0, 175, pixels.rows(4465169)[0] - 1)[0] >= 0);
      // The text then lasts its 300 frames: after 299 more refreshes "hello" is still active, and
      // one more moves on to "next".
      for(int i = 0; i < 299; ++i) {
         item.refresh();
      }
      assertEquals("hello", item.activeMessage.text);
      item.refresh();
      assertEquals("next", item.activeMessage.text);
   }
}
