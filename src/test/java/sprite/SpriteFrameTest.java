/*
 * Drives sprite items through the frame loop. Items added to the lower and upper layers are
 * updated, painted and removed once they mark themselves detached. A reset detaches every item and
 * empties the primary and secondary frames. Painting skips items that are already detached.
 */
package sprite;

import static org.junit.Assert.*;

import engine.Frames;
import game.sprite.ChatBuffer;
import game.sprite.Painter;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.FrameRegistry;
import main.Loop;
import org.junit.Before;
import org.junit.Test;

public class SpriteFrameTest {
   /**
    * JUnit builds a new test instance for each test, so each test starts with an empty record of
    * painted items.
    */
   private final Vector painted = new Vector();

   /**
    * Marks itself detached on its third update, so its update count shows whether the loop keeps
    * touching an item after that.
    */
   private class Item extends ChatBuffer {
      int updates;

      public void update() {
         if(++updates == 3) {
            detached = true;
         }
      }

      public void paint(Painter painter) {
         painted.addElement(this);
      }
   }

   @Before
   public void start() {
      main.Host.start();
   }

   @Test
   public void theLoopTicksAndPaintsTheLayersAndDropsFinishedItems() throws Exception {
      final Item lower = new Item();
      final Item upper = new Item();
      Loop.run(new Runnable() {
         public void run() {
            SpriteFrame.addLower(lower);
            SpriteFrame.addUpper(upper);
         }
      });
      // Polls every 5 ms, for at most three seconds, until both items have left their layers. The
      // extra 50 ms leaves room for any further update, which the exact count of 3 rules out.
      long end = System.currentTimeMillis() + 3000;
      while((FrameRegistry.lower().contains(lower) || FrameRegistry.upper().contains(upper)) && System.currentTimeMillis() < end) {
         Thread.sleep(5);
      }
      Thread.sleep(50);
      assertEquals(3, lower.updates);
      assertEquals(3, upper.updates);
      assertFalse(FrameRegistry.lower().contains(lower));
      assertTrue(painted.contains(lower));
   }

   @Test
   public void resetDetachesAndEmptiesAndPaintSkipsDoneItems() throws Exception {
      final Item first = new Item();
      final Item done = new Item();
      final Item second = new Item();
      final Item other = new Item();
      final Painter painter = new Painter();
      painter.graphics = Image.createImage(10, 10).getGraphics();
      Loop.run(new Runnable() {
         public void run() {
            SpriteFrame.addPrimary(first);
            SpriteFrame.addPrimary(done);
            SpriteFrame.addPrimary(second);
            SpriteFrame.addSecondary(other);
            // Detached before painting, so paintAll paints only first and second, in the order
            // they were added.
            done.detached = true;
            Frames.primary().paintAll(painter);
            SpriteFrame.resetFrames();
         }
      });
      assertEquals(2, painted.size());
      assertSame(first, painted.elementAt(0));
      assertSame(second, painted.elementAt(1));
      assertTrue(first.detached && second.detached && other.detached);
      assertTrue(Frames.primary().isEmpty() && Frames.secondary().isEmpty());
      // No update reached first before the reset emptied the frames.
      assertEquals(0, first.updates);
   }
}
