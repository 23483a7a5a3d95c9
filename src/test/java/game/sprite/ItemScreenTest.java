/*
 * Tests banners and taps on the map screen from Counter2: a Node's banner is drawn while visible,
 * a tap on it walks the player to the node and can run a follow-up action, and a producer sprite
 * shows a banner whose tap opens its Stage. open() registers a "door" palette name, loads entries
 * and shows the map inside a loop step; close() clears banners, the current item, layers and
 * palette names so tests do not see each other's state.
 */
package game.sprite;

import static org.junit.Assert.*;

import display.Layers;
import game.Actor;
import game.Node;
import game.Banner;
import main.AmountHelper;
import main.BinaryStreams;
import main.GameScreen;
import main.Loop;
import main.Pixels;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ItemScreenTest {
   private final BaseScreen map = Counter2.getScreen();

   @Before
   public void open() {
      Palette.names.put("door", "Door");
      BinaryStreams.player = null;
      Loop.run(() -> {
         Context.loadEntries();
         GameScreen.show(map);
      });
      GameScreen.current = map;
   }

   @After
   public void close() {
      GameScreen.current = null;
      AmountHelper.banners.removeAllElements();
      AmountHelper.currentItem = null;
      Layers.layers.removeAllElements();
      Palette.names.clear();
   }

   private static Node node(boolean flagA) {
      final Node[] made = new Node[1];
      // The node is built inside a loop step, like the other changes to game state here.
      Loop.run(() -> made[0] = new Node((short) 40, (short) 100, (short) 80, (short) 120, flagA, false, "door"));
      return made[0];
   }

   // Taps, then waits until the player has walked where the tap sent it
   private static void tap(int x, int y) throws InterruptedException {
      Loop.press(x, y);
      Loop.release(x, y);
      // Runs two frames, waits up to five seconds for the player's pending move to clear, then
      // runs two more frames.
      long end = System.currentTimeMillis() + 5000;
      Loop.frames(2);
      while(BinaryStreams.player.pendingMove != null && System.currentTimeMillis() < end) {
         Thread.sleep(10);
      }
      Loop.frames(2);
   }

   // Paints the map in a step of the loop, so the host does not paint at the same time
   private boolean inked(int left, int top, int right, int bottom) {
      Pixels pixels = new Pixels(240, 240);
      Loop.run(() -> {
         GameScreen.current = map;
         Loop.paint(pixels.painter.graphics);
      });
      return pixels.ink(0, left, top, right, bottom)[0] >= 0;
   }

   @Test
   public void aNodesBannerIsDrawnOnTheMapWhileItIsShown() {
      Banner banner = node(false).banner;
      // Black ink in the box 20..60 by 76..90 marks the banner; hiding it removes that ink.
      assertEquals(76, banner.y);
      assertTrue(inked(20, 76, 60, 90));
      banner.visible = false;
      assertFalse(inked(20, 76, 60, 90));
   }

   @Test
   public void aTapOnANodesBannerWalksThePlayerToTheNode() throws Exception {
      Node node = node(false);
      // The tap on the banner makes the node the current item, resets its selected value to 0 and
      // leaves the player at 60,120.
      node.selected = 1;
      tap(40, 80);
      assertSame(node, AmountHelper.currentItem);
      assertEquals(0, node.selected);
      assertEquals(60, BinaryStreams.player.x);
      assertEquals(120, BinaryStreams.player.y);
   }

   @Test
   public void theFollowUpOfEventTwoRunsOnArrival() throws Exception {
      Layers.layers.addElement(new int[]{50, 110, 70, 130});
      Actor.moved = false;
      // A node made with its first flag set runs its follow-up once the player arrives:
      // Actor.moved becomes true and the player's pending action is cleared.
      tap(node(true).banner.x, 86);
      assertEquals(60, BinaryStreams.player.x);
      assertTrue(Actor.moved);
      assertNull(BinaryStreams.player.pendingAction);
   }

   @Test
   public void aProducersBannerIsDrawnAndATapOpensItsStage() throws Exception {
      main.Game.sizes = new int[][]{{0, 0, 0, 20, 30}};
      AnimatedSprite2 producer = new AnimatedSprite2(100, 200, 0, 0, 0, 0);
      producer.remaining = 100;
      producer.count = 1;
      producer.targetIndex = 2;
      producer.labelRequested = true;
      Loop.run(() -> GameScreen.world.bodies.addElement(producer));
      GameScreen.current = map;
      Stage.opened = 0;
      try {
         Loop.frames(2);
         // The producer at 100,200 has asked for a label, so ink must show in the box 80..120 by
         // 150..175, and a tap at 100,152 opens its stage once; the finally block takes the
         // producer out of the world again.
         assertTrue(inked(80, 150, 120, 175));
         tap(100, 152);
         assertEquals(1, Stage.opened);
      } finally {
         GameScreen.world.bodies.removeElement(producer);
      }
   }
}
