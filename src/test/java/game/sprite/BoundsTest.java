/*
 * Tests Bounds message boxes. show, create, openBounds and initialize each build a box that wraps
 * its text into lines, sizes and places itself, and joins FrameRegistry.upper. Each runnable
 * passed to Loop.run is one frame, in which boxes count down, take keys and pointer input, and
 * paint. The tests cover expiry, paged text with a queued follow-up, the chat box with its
 * scrolling chatList, the scroll range, and how paint draws rules, colours and alignment. Teardown
 * runs inside the loop to remove every box and clear the statics it shares.
 */
package game.sprite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import main.FrameRegistry;
import main.GameScreen;
import main.Loop;
import main.Pixels;
import org.junit.After;
import org.junit.Test;

public class BoundsTest {
   // The page separator and the line markers as the stand-in decoder gives them
   private static final char PAGE = (char)3023;
   private static final String RULE = "" + (char)1880 + (char)1880;
   private static final char MARK = (char)2543;
   private static final char FIELD = (char)1189;

   @After
   public void close() {
      // Run as a frame so the cleanup happens on the loop, not alongside it.
      Loop.run(() -> {
         // Walking backwards keeps the indices of unvisited elements valid while removing.
         for(int i = FrameRegistry.upper().size() - 1; i >= 0; --i) {
            if(FrameRegistry.upper().elementAt(i) instanceof Bounds) {
               FrameRegistry.upper().removeElementAt(i);
            }
         }
         Overlay.dialog = Bounds.pagedBox = Bounds.chatBox = null;
         Bounds.chatList = null;
         Bounds.scrollOffset = 0;
         Clock.paused = false;
      });
   }

   @Test
   public void showMakesABoxThatTheLoopPlacesCountsDownAndPaints() {
      final Bounds[] box = new Bounds[3];
      final Pixels pixels = new Pixels(176, 220);
      Loop.run(() -> {
         // A box from create is 40 + 12 per line tall, 15 more than a box from show.
         box[2] = Bounds.create("A message long enough to wrap in the box", new Body() {
         });
         box[0] = Bounds.show("A message long enough to wrap in the box", 100000, null);
         box[1] = Bounds.show("hi", 3, null);
      }, () -> {
         // Both long boxes read 99999 on the next frame. The short "hi" box is 64 wide, and the
         // last box shown becomes Overlay.dialog.
         assertEquals(146, box[0].width);
         assertTrue(box[0].lines.length > 1);
         assertEquals(25 + box[0].lines.length * 12, box[0].height);
         assertEquals(64, box[1].width);
         assertEquals(99999, box[2].lifetime);
         assertEquals(40 + box[2].lines.length * 12, box[2].height);
         assertSame(box[1], Overlay.dialog);
         assertEquals(14, box[0].x);
         // A box from show sits 5 pixels above the bottom of the 220-pixel screen.
         assertEquals(220 - 5 - box[0].height, box[0].y);
         assertEquals(99999, box[0].lifetime);
         Loop.paint(pixels.painter.graphics);
         assertEquals(0xFFFFFF, pixels.at(box[0].x + 3, box[0].y + 3));
         // the panel's frame
         assertEquals(0x664400, pixels.at(box[0].x, box[0].y));
      }, () -> {
      }, () -> {
         // By the fourth frame the 3-frame box has gone, while the long-lived box stays.
         assertTrue(FrameRegistry.upper().contains(box[0]));
         assertFalse(FrameRegistry.upper().contains(box[1]));
      });
   }

   @Test
   public void pagedTextStepsOnFireAndOpensTheQueuedTextAfterTheLast() {
      final Bounds[] first = new Bounds[1];
      Loop.run(() -> {
         // The separator splits the text into pages. While pages show, the clock is paused and the
         // centre button has id 8000.
         Bounds.openBounds("A" + PAGE + "B", new Body() {
         });
         first[0] = Bounds.pagedBox;
         Bounds.enqueue("C", null);
         assertEquals("A", first[0].lines[0]);
         assertEquals(8000, first[0].centerButton.id);
         assertTrue(Clock.paused);
         // Each KEY_NUM5 turns the page. After the last page the box closes, and the queued "C"
         // opens as a new paged box.
         Loop.key(Canvas.KEY_NUM5);
      }, () -> {
         assertEquals("B", Bounds.pagedBox.lines[0]);
         Loop.key(Canvas.KEY_NUM5);
      }, () -> {
         assertFalse(FrameRegistry.upper().contains(first[0]));
         assertEquals("C", Bounds.pagedBox.lines[0]);
         // Firing 8000 on the last page closes the box, clears the dialog and unpauses the clock.
         Bounds.pagedBox.onEvent(8000, null);
         assertNull(Bounds.pagedBox);
         assertNull(Overlay.dialog);
         assertFalse(Clock.paused);
      });
   }

   @Test
   public void theChatBoxPausesTheScreenUnderItAndClosingTakesItOff() throws Exception {
      final Bounds[] box = new Bounds[1];
      final int[] updates = new int[1];
      Loop.run(() -> {
         Bounds.initialize("A message long enough to wrap in the box", new Body() {
         });
         box[0] = Bounds.chatBox;
         // The chat box sits 20 pixels above the bottom, not 5. Its list is 2 wider and 25 shorter
         // than the box, and the screen under it is disabled.
         assertEquals(5, box[0].state);
         assertEquals(14, box[0].x);
         assertEquals(220 - 20 - box[0].height, box[0].y);
         assertEquals(box[0].width + 2, Bounds.chatList.width);
         assertEquals(box[0].height - 25, Bounds.chatList.height);
         assertFalse(GameScreen.current.enabled);
      });
      // Counts updates, so the test can show the screen under the box is not updated while the
      // chat box is open.
      GameScreen.current = new BaseScreen() {
         public void update() {
            ++updates[0];
         }
      };
      Loop.frames(3);
      assertEquals(0, updates[0]);
      Loop.run(() -> {
         // Event 1001 closes the chat box and enables the screen again. The box leaves the
         // registry on the next frame.
         box[0].onEvent(1001, null);
         assertNull(Bounds.chatBox);
         assertNull(Bounds.chatList);
         assertTrue(GameScreen.current.enabled);
      }, () -> {
         assertFalse(FrameRegistry.upper().contains(box[0]));
      });
      Loop.frames(2);
      assertTrue(updates[0] > 0);
      GameScreen.current = null;
   }

   @Test
   public void anExpiredBoxLeavesTheKeysToTheModalScreen() {
      // There is no @Before here, so this test starts the host itself.
      main.Host.start();
      final StringBuffer heard = new StringBuffer();
      final CountdownSprite modal = new CountdownSprite();
      // The modal's button has id 7. Once the 2-frame box has expired, KEY_NUM5 reaches the modal
      // and fires it.
      modal.setMessage("Go on", null, new game.Node2("c", (id, data) -> heard.append(id), 7, null), null);
      Loop.run(() -> Bounds.show("hi", 2, null), () -> {
      }, () -> {
      }, () -> {
         assertNull(Overlay.dialog);
         modal.reset();
         Loop.key(Canvas.KEY_NUM5);
      }, () -> {
         assertEquals("7", heard.toString());
         // Clears the command the modal left pending, so it does not reach later tests.
         main.Engine.pendingCommand = null;
      });
   }

   @Test
   public void keysAndDragScrollAnOverfullBoxWithinItsRange() {
      final StringBuffer text = new StringBuffer();
      for(int i = 0; i < 100; ++i) {
         text.append("word ");
      }
      final Bounds[] box = new Bounds[1];
      Loop.run(() -> {
         box[0] = Bounds.show(text.toString(), 100000, null);
         // An overfull box is capped at 220 - 80 = 140 pixels tall.
         assertEquals(220 - 80, box[0].height);
         // KEY_NUM8 scrolls down one 12-pixel line. Two KEY_NUM2 presses return it to 0 and no
         // lower.
         Loop.key(Canvas.KEY_NUM8);
      }, () -> {
         assertEquals(12, Bounds.scrollOffset);
         Loop.key(Canvas.KEY_NUM2);
         Loop.key(Canvas.KEY_NUM2);
      }, () -> {
         assertEquals(0, Bounds.scrollOffset);
         // Dragging from y 210 to 130 scrolls 80 pixels. Dragging further clamps at the box's
         // maximum scroll.
         Loop.press(box[0].x + 5, 210);
      }, () -> {
         Loop.drag(box[0].x + 5, 130);
      }, () -> {
         assertEquals(80, Bounds.scrollOffset);
         Loop.drag(box[0].x + 5, 10);
      }, () -> {
         assertEquals(Layout.getMaxScroll(box[0]), Bounds.scrollOffset);
         Loop.release(box[0].x + 5, 10);
      });
   }

   @Test
   public void theChatLinesScrollWithTheirListWhichSpringsBackFromADragPastTheTop() throws Exception {
      final StringBuffer text = new StringBuffer();
      for(int i = 0; i < 100; ++i) {
         text.append("w" + i + " ");
      }
      final Pixels[] shots = {new Pixels(176, 220), new Pixels(176, 220)};
      final int[] ys = new int[2];
      final Bounds[] box = new Bounds[1];
      Loop.run(() -> {
         // a listener of type 5 leaves the screen under the box enabled
         Bounds.initialize(text.toString(), new Body() {
            {
               type = 5;
            }
         });
         box[0] = Bounds.chatBox;
         // Dragging 40 pixels down from y 100 pulls the list to -40, past the top. After release
         // it springs back to 0 within 20 frames.
         Loop.press(30, 100);
      }, () -> {
      }, () -> Loop.drag(30, 140), () -> {
         assertEquals(-40, Bounds.chatList.shownY);
         Loop.release(30, 140);
      });
      Loop.frames(20);
      assertEquals(0, Bounds.chatList.shownY);

      Loop.run(() -> {
         box[0].paint(shots[0].painter);
         ys[0] = box[0].y;
         // Holding KEY_NUM8 over four frames moves the list target to 36.
         Loop.hold(Canvas.KEY_NUM8, true);
      }, () -> {
      }, () -> {
      }, () -> {
         Loop.hold(Canvas.KEY_NUM8, false);
      });
      assertEquals(36, Bounds.chatList.targetY);
      Loop.frames(20);
      assertEquals(36, Bounds.chatList.shownY);
      Loop.run(() -> {
         box[0].paint(shots[1].painter);
         ys[1] = box[0].y;
      });
      // each row of the lines now shows what stood 36 pixels lower
      for(int y = 2; y < box[0].height - 54; ++y) {
         assertArrayEquals(row(shots[0], ys[0] + y + 36), row(shots[1], ys[1] + y));
      }
   }

   private static int[] row(Pixels pixels, int y) {
      // Reads 140 pixels of one row starting at x 18, inside the box.
      int[] rgb = new int[140];
      pixels.image.getRGB(rgb, 0, 140, 18, y, 140, 1);
      return rgb;
   }

   @Test
   public void paintRulesSeparatorsAndCarriesAMarkedColourAndAlignment() {
      Pixels pixels = new Pixels(176, 220);
      Bounds box = new Bounds();
      box.x = 10;
      box.y = 20;
      box.width = 150;
      box.height = 80;
      // Four lines: text, a rule, a marked line carrying a colour and right alignment in its
      // fields, then plain text.
      box.lines = new String[]{"Above", RULE, MARK + "" + FIELD + "2" + FIELD + "1" + FIELD + "Right", "Next"};
      box.paint(pixels.painter);
      // each row stands on its 12-pixel line, the rule six pixels down its own row
      assertArrayEquals(new int[]{20, 151}, pixels.ink(0xFFFFFF, 11, 38, 159, 38));
      assertArrayEquals(new int[]{-1, -1}, pixels.ink(0xFFFFFF, 11, 33, 159, 37));
      assertArrayEquals(new int[]{-1, -1}, pixels.ink(0xFFFFFF, 11, 39, 159, 43));
      assertTrue(pixels.ink(0xFFFFFF, 11, 21, 159, 32)[0] >= 0);
      int[] right = pixels.ink(0xFFFFFF, 11, 44, 158, 56);
      assertEquals(155, right[1], 2);
      // The marked line's colour 0xC00000 is drawn right-aligned, ending near x 155. It carries
      // over to the next line, which centres near 10 + 150/2 = 85.
      assertTrue(pixels.columns(0xC00000, 44, 56)[0] > 90);
      int[] next = pixels.columns(0xC00000, 56, 68);
      assertEquals(85, (next[0] + next[1]) / 2, 3);
      // scrolled a line on, the rule moves up with the text
      pixels = new Pixels(176, 220);
      // Scrolled by 12, the rule moves from y 38 to 26.
      box.offsetY2 = 12;
      box.paint(pixels.painter);
      assertArrayEquals(new int[]{20, 151}, pixels.ink(0xFFFFFF, 11, 26, 159, 26));
   }
}
