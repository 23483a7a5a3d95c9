/*
 * Tests effect sprites drawn on the shared upper frame layer: cursors from EffectGraphic at a
 * point or following a body, frame animations from FrameAnimation, the cap on how many are drawn
 * in one limited frame, and strip drawing by Frame and FrameRenderer. effects() installs a
 * BoardTest.Recorder as the effect sheet and a one-entry Board2 table, so each drawn sprite can be
 * found in the recorded text as "sprite@x,y". Lifetimes are checked by running a set number of
 * loop frames and asking whether the effect is still in the layer.
 */
package game.sprite;

import static org.junit.Assert.*;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.FrameRegistry;
import main.GameScreen;
import main.Loop;
import main.Pixels;
import org.junit.Test;

public class EffectsTest {
   /**
    * The layer is read right after each create to keep the effect just added.
    */
   static final Vector layer = FrameRegistry.upper();
   static BoardTest.Recorder sheet;

   // Effect 1 plays sprites 5, 6 and 7, the first 8 to the left
   static void effects() {
      sheet = new BoardTest.Recorder();
      SpriteSet.effect = sheet;
      Board2 def = new Board2();
      // Each row holds an x offset, a y offset and a sprite number; the -8 puts sprite 5 at 92
      // when the effect plays at x 100.
      def.frames = new int[][]{{-8, 0, 5}, {0, 0, 6}, {0, 0, 7}};
      Board2.table = new Board2[]{def};
   }

   // The steps, then n frames of waiting, then the last step
   static void frames(Runnable first, int n, Runnable last) {
      // Builds first, n empty steps and last, n+2 in all, so last runs in the frame n+2 counted
      // from first.
      Runnable[] steps = new Runnable[n + 2];
      steps[0] = first;
      for(int i = 1; i <= n; ++i) {
         steps[i] = () -> {};
      }
      steps[n + 1] = last;
      Loop.run(steps);
   }

   @Test
   public void cursorPlaysItsPassesAtAPointThenLeaves() {
      effects();
      final Object[] played = new Object[1];
      // made in the first frame and updated at its end: 6 updates are two passes of 3 frames
      frames(() -> {
         EffectGraphic.create(1, 100, 50, 2);
         played[0] = layer.lastElement();
      }, 4, () -> assertTrue(layer.contains(played[0])));
      // The frame after the sixth finds the effect gone from the layer.
      Loop.run(() -> assertFalse(layer.contains(played[0])));
      assertTrue(sheet.drawn.indexOf("5@92,50") >= 0);
      assertTrue(sheet.drawn.indexOf("6@100,50") >= 0);
   }

   @Test
   public void cursorFollowsItsCharacterAndLeavesWhenItIsGone() {
      effects();
      final Body body = new Body(40, 60, 0, 0, 0, 0) {
      };
      final Object[] played = new Object[1];
      Loop.run(() -> {
         GameScreen.world = new World();
         GameScreen.world.bodies.addElement(body);
         // The cursor follows the body, so sprite 6 is drawn at the body's 40,60 and not at a
         // fixed point.
         EffectGraphic.create(1, body, 100);
         played[0] = layer.lastElement();
      }, () -> GameScreen.world.bodies.removeElement(body));
      assertTrue(sheet.drawn.indexOf("6@40,60") >= 0);
      // Once the body has left the world the cursor must be gone by the 13th frame that follows.
      frames(() -> {}, 11, () -> assertFalse(layer.contains(played[0])));
   }

   @Test
   public void aLimitedFrameDrawsFewerThan11CursorsAnd8Animations() {
      effects();
      final Pixels pixels = new Pixels(10, 10);
      Loop.run(() -> {
         layer.removeAllElements();
         // Depth 1 turns on the limit: 12 flagged cursors yield 10 drawn sprites and 9 animations
         // yield 7, counted from the space-separated record; depth goes back to 0 in the same
         // step.
         Settings.depth = 1;
         for(int i = 0; i < 12; ++i) {
            EffectGraphic.createFlagged(1, 10, 10, 0);
         }
         sheet.drawn.setLength(0);
         Loop.paint(pixels.image.getGraphics());
         assertEquals(10, sheet.drawn.toString().split(" ").length);
         layer.removeAllElements();
         for(int i = 0; i < 9; ++i) {
            FrameAnimation.addFrame(1, 10, 10);
         }
         sheet.drawn.setLength(0);
         Loop.paint(pixels.image.getGraphics());
         assertEquals(7, sheet.drawn.toString().split(" ").length);
         layer.removeAllElements();
         Settings.depth = 0;
      });
   }

   @Test
   public void frameAnimationPlaysTwiceAtItsPoint() {
      effects();
      final Object[] played = new Object[1];
      frames(() -> {
         FrameAnimation.addFrame(1, 100, 50);
         played[0] = layer.lastElement();
      }, 4, () -> assertTrue(layer.contains(played[0])));
      Loop.run(() -> assertFalse(layer.contains(played[0])));
      assertTrue(sheet.drawn.indexOf("5@92,50") >= 0);
   }

   @Test
   public void frameStripsAndRenderersDrawTheirRegion() {
      Pixels pixels = new Pixels(60, 60);
      // A 16 by 64 strip holds four 16 by 16 cells; only the last one, from y 48, is filled red.
      Image strip = Image.createImage(16, 64);
      javax.microedition.lcdui.Graphics g = strip.getGraphics();
      g.setColor(0xFF0000);
      g.fillRect(0, 48, 16, 16);
      Icons.items = new Image[]{null, strip};
      // Row 1 describes the strip used by Frame(1), which reports 4 frames; row 0 is null, so
      // Frame(0) ends with no image.
      Counter2.frames = new int[][]{null, {16, 64, 16}};
      Frame frame = new Frame(1);
      assertEquals(4, frame.frameCount);
      assertNull(new Frame(0).image);
      // a frame past the last draws the last one, which is red here
      frame.render(9, 10, 20, 0, 20, pixels.painter);
      assertEquals(0xFF0000, pixels.at(10, 20));
      // The drawn cell ends 16 rows down, so y 36 is still untouched.
      assertEquals(0, pixels.at(10, 36));

      FrameRenderer renderer = new FrameRenderer(strip, 4);
      renderer.drawRow(pixels.painter, 0, 40, 0, 20);
      // The red begins at y 48 and the row above shows the strip's white, so drawRow drew the
      // whole strip unscaled with its top at y 0.
      assertEquals(0xFF0000, pixels.at(40, 48));
      assertEquals(0xFFFFFF, pixels.at(40, 47));
      pixels.painter.fillColoredRect(0, 0, 60, 60, 0);
      // Cell 3, the red one, is drawn with its corner at 10,20.
      renderer.drawTile(pixels.painter, 0, 3, 10, 20, 16, 16, 20);
      assertEquals(0xFF0000, pixels.at(10, 20));
      // The 1 by 4 image's tile leaves the black background at 30,30 unpainted.
      new FrameRenderer(Image.createImage(1, 4), 1).drawTile(pixels.painter, 0, 0, 30, 30, 1, 4, 20);
      assertEquals(0, pixels.at(30, 30));
   }
}
