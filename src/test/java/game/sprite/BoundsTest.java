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
      Loop.run(() -> {
         for(int i = FrameRegistry.upper().size() - 1; i >= 0; --i) {
            if(FrameRegistry.upper().elementAt(i) instanceof Bounds) {
               FrameRegistry.upper().removeElementAt(i);
            }
         }
         Overlay.dialog = Bounds.anchorX = Bounds.instance2 = null;
         Bounds.anchorY = null;
         Bounds.flagA = 0;
         Clock.paused = false;
      });
   }

   @Test
   public void showMakesABoxThatTheLoopPlacesCountsDownAndPaints() {
      final Bounds[] box = new Bounds[3];
      final Pixels pixels = new Pixels(176, 220);
      Loop.run(() -> {
         box[2] = Bounds.create("A message long enough to wrap in the box", new Body() {
         });
         box[0] = Bounds.show("A message long enough to wrap in the box", 100000, null);
         box[1] = Bounds.show("hi", 3, null);
      }, () -> {
         assertEquals(146, box[0].width);
         assertTrue(box[0].lines.length > 1);
         assertEquals(25 + box[0].lines.length * 12, box[0].height);
         assertEquals(64, box[1].width);
         assertEquals(99999, box[2].type);
         assertEquals(40 + box[2].lines.length * 12, box[2].height);
         assertSame(box[1], Overlay.dialog);
         assertEquals(14, box[0].x);
         assertEquals(220 - 5 - box[0].height, box[0].y);
         assertEquals(99999, box[0].type);
         Loop.paint(pixels.painter.graphics);
         assertEquals(0xFFFFFF, pixels.at(box[0].x + 3, box[0].y + 3));
      }, () -> {
      }, () -> {
         assertTrue(FrameRegistry.upper().contains(box[0]));
         assertFalse(FrameRegistry.upper().contains(box[1]));
      });
   }

   @Test
   public void pagedTextStepsOnFireAndOpensTheQueuedTextAfterTheLast() {
      final Bounds[] first = new Bounds[1];
      Loop.run(() -> {
         Bounds.openBounds("A" + PAGE + "B", null);
         first[0] = Bounds.anchorX;
         Bounds.enqueue("C", null);
         assertEquals("A", first[0].lines[0]);
         assertEquals(8000, first[0].source.accumulatedX);
         assertTrue(Clock.paused);
         Loop.key(Canvas.KEY_NUM5);
      }, () -> {
         assertEquals("B", Bounds.anchorX.lines[0]);
         Loop.key(Canvas.KEY_NUM5);
      }, () -> {
         assertFalse(FrameRegistry.upper().contains(first[0]));
         assertEquals("C", Bounds.anchorX.lines[0]);
         Bounds.anchorX.onEvent(8000, null);
         assertNull(Bounds.anchorX);
         assertNull(Overlay.dialog);
         assertFalse(Clock.paused);
      });
   }

   @Test
   public void theChatBoxOpensWithAScrollingListAndCloses() {
      Loop.run(() -> {
         Bounds.initialize("A message long enough to wrap in the box", new Body() {
         });
         Bounds box = Bounds.instance2;
         assertEquals(5, box.state);
         assertEquals(14, box.x);
         assertEquals(220 - 20 - box.height, box.y);
         assertEquals(box.width + 2, Bounds.anchorY.flags);
         assertEquals(box.height - 25, Bounds.anchorY.label);
         assertFalse(GameScreen.current.enabled);
         box.onEvent(1001, null);
         assertNull(Bounds.instance2);
         assertNull(Bounds.anchorY);
         assertTrue(GameScreen.current.enabled);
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
         assertEquals(220 - 80, box[0].height);
         Loop.key(Canvas.KEY_NUM8);
      }, () -> {
         assertEquals(12, Bounds.flagA);
         Loop.key(Canvas.KEY_NUM2);
         Loop.key(Canvas.KEY_NUM2);
      }, () -> {
         assertEquals(0, Bounds.flagA);
         Loop.press(box[0].x + 5, 210);
      }, () -> {
         Loop.drag(box[0].x + 5, 130);
      }, () -> {
         assertEquals(80, Bounds.flagA);
         Loop.drag(box[0].x + 5, 10);
      }, () -> {
         assertEquals(Layout.getMaxScroll(box[0]), Bounds.flagA);
         Loop.release(box[0].x + 5, 10);
      });
   }

   @Test
   public void heldKeysPageTheChatList() {
      final StringBuffer text = new StringBuffer();
      for(int i = 0; i < 100; ++i) {
         text.append("word ");
      }
      Loop.run(() -> {
         // a listener of type 5 leaves the screen under the box enabled
         Bounds.initialize(text.toString(), new Body() {
            {
               type = 5;
            }
         });
         Loop.hold(Canvas.KEY_NUM8, true);
      }, () -> {
         Loop.hold(Canvas.KEY_NUM8, false);
         assertEquals(12, Bounds.anchorY.instance2);
         Loop.hold(Canvas.KEY_NUM2, true);
      }, () -> {
         Loop.hold(Canvas.KEY_NUM2, false);
         assertEquals(0, Bounds.anchorY.instance2);
      });
   }

   @Test
   public void paintRulesSeparatorsAndCarriesAMarkedColourAndAlignment() {
      Pixels pixels = new Pixels(176, 220);
      Bounds box = new Bounds();
      box.x = 10;
      box.y = 20;
      box.width = 150;
      box.height = 80;
      box.lines = new String[]{RULE, MARK + "" + FIELD + "2" + FIELD + "1" + FIELD + "Right", "Next"};
      box.paint(pixels.painter);
      assertArrayEquals(new int[]{20, 151}, pixels.ink(0xFFFFFF, 11, 26, 159, 26));
      int[] right = pixels.ink(0xFFFFFF, 11, 44, 158, 56);
      assertEquals(155, right[1], 2);
      assertTrue(pixels.columns(0xC00000, 44, 56)[0] > 90);
      int[] next = pixels.columns(0xC00000, 56, 68);
      assertEquals(85, (next[0] + next[1]) / 2, 3);
   }
}
