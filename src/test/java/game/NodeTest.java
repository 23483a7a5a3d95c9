/*
 * Tests Node, a scene hotspot built from two corners, two flags and a name. The constructor may
 * make a Banner with the text mapped from the name in Palette.names. It places the banner, gives
 * it a command whose id depends on the first flag, and registers banner and node in the
 * AmountHelper lists. Event 1 walks the player toward the node. Event 2 either resolves a carried
 * item, or acts on a layer containing the player, or walks there and queues itself as the player's
 * pending action. Setup points the static player and cursor at test objects, and teardown resets
 * every static the tests touch.
 */
package game;

import static org.junit.Assert.*;

import display.Layers;
import display.grid.Cells;
import game.sprite.Palette;
import main.AmountHelper;
import main.BinaryStreams;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NodeTest {
   private final Actor player = new Actor();
   private final Object cursor = new Object();

   @Before
   public void start() {
      main.Host.start();
      BinaryStreams.player = player;
      Cells.cursor = cursor;
      // The banner text is looked up from the node's name, so "door" appears as "Door".
      Palette.names.put("door", "Door");
   }

   @After
   public void stop() {
      game.sprite.Config.activeItem = 0;
      BinaryStreams.flagSet = false;
      BinaryStreams.player = null;
      AmountHelper.banners.removeAllElements();
      AmountHelper.nodes.removeAllElements();
      AmountHelper.currentItem = null;
      Layers.layers.removeAllElements();
      Actor.dirty = Actor.moved = false;
      Palette.names.clear();
   }

   private static Node node(int x1, int y1, int x2, int y2, boolean flagA, boolean title) {
      return new Node((short) x1, (short) y1, (short) x2, (short) y2, flagA, title, "door");
   }

   @Test
   public void theConstructorPlacesItsBannerAndRegistersItsCommand() {
      BinaryStreams.flagSet = true;
      // With flagSet on, the banner sits at x 160, midway across 120..200.
      Node node = node(120, 100, 200, 200, false, false);
      Banner banner = node.banner;
      assertEquals("Door", banner.text);
      assertEquals(160, banner.x);
      assertEquals(176, banner.y);
      assertTrue(banner.visible);
      assertFalse(banner.highlighted);
      assertEquals(1, banner.command.id);
      assertSame(banner, AmountHelper.banners.elementAt(0));
      assertSame(node, AmountHelper.nodes.elementAt(0));

      BinaryStreams.flagSet = false;
      // With flagSet off, the banner x follows the first corner (40) unless the first flag is set.
      // With that flag the banner uses x 60, midway across 40..80, and its command id is 2 instead
      // of 1.
      Node walk = node(40, 60, 80, 90, false, false);
      assertEquals(40, walk.banner.x);
      assertEquals(36, walk.banner.y);
      assertEquals(1, walk.banner.command.id);
      Node use = node(40, 60, 80, 90, true, false);
      assertEquals(60, use.banner.x);
      assertEquals(44, use.banner.y);
      assertEquals(2, use.banner.command.id);
   }

   @Test
   public void theActiveItemRulesSkipTheBanner() {
      // Active item 21 skips the banner for a node at x 10 but not at x 30. Active item 7 skips a
      // titled node while the player has no pending item.
      game.sprite.Config.activeItem = 21;
      assertNull(node(10, 60, 80, 90, false, false).banner);
      assertNotNull(node(30, 60, 80, 90, false, false).banner);
      game.sprite.Config.activeItem = 7;
      player.pendingItem = 0;
      assertNull(node(10, 60, 80, 90, false, true).banner);
      player.pendingItem = 1;
      assertNotNull(node(10, 60, 80, 90, false, true).banner);
      game.sprite.Config.activeItem = 47;
      assertEquals(42, node(10, 60, 80, 90, false, false).banner.y);
      BinaryStreams.flagSet = true;
      assertNull(node(10, 160, 80, 190, false, false).banner);
      // Only three of the six nodes got a banner, and only those are registered in
      // AmountHelper.nodes.
      assertEquals(3, AmountHelper.nodes.size());
   }

   @Test
   public void eventOneWalksThePlayerToTheNode() {
      Node node = node(100, 50, 140, 100, false, false);
      node.selected = 1;
      AmountHelper.currentItem = node;
      player.x = 200;
      // Firing the banner's command runs event 1 on the current node. The player is sent to x 120,
      // midway across 100..140, and faces -1 because it stands to the right of the node. The
      // node's selection is cleared and Counter2.target is set to the cursor.
      node.banner.command.drawNode();
      assertEquals(120, player.pendingMove.x);
      assertEquals(75, player.pendingMove.y);
      assertEquals(-1, player.order);
      assertEquals(0, node.selected);
      assertSame(cursor, Counter2.target);
      player.x = 20;
      // From x 20, left of the node, the player faces 1 instead.
      node(100, 80, 140, 100, false, false).onEvent(1, null);
      assertEquals(100, player.pendingMove.y);
      assertEquals(1, player.order);
   }

   @Test
   public void eventTwoResolvesACarriedItemOrALayerOrWalksAndQueuesItself() {
      Node node = node(100, 50, 140, 100, true, false);
      AmountHelper.currentItem = node;
      int steps = BinaryStreams.steps;
      player.carried = "key";
      // With an item carried, event 2 selects the cursor, marks the actor dirty and counts a step,
      // without moving the player.
      node.onEvent(2, null);
      assertSame(cursor, AmountHelper.selected);
      assertTrue(Actor.dirty);
      assertNull(player.pendingMove);
      assertEquals(steps + 1, BinaryStreams.steps);

      player.carried = null;
      player.x = 120;
      player.y = 60;
      player.pendingAction = new Node2("x", 1);
      // The player at 120,60 lies inside this layer rectangle, so event 2 acts on the layer
      // instead of walking. It drops the pending action and counts another step.
      Layers.layers.addElement(new int[] {100, 50, 140, 100});
      node.onEvent(2, null);
      assertTrue(Actor.moved);
      assertSame(cursor, Palette.current);
      assertNull(player.pendingAction);
      assertEquals(steps + 2, BinaryStreams.steps);

      Layers.layers.removeAllElements();
      // With no layer and nothing carried, the player walks to the node and the node is queued.
      // Firing the queued action walks the player there again.
      node.onEvent(2, null);
      assertEquals(120, player.pendingMove.x);
      assertEquals(100, player.pendingMove.y);
      player.pendingMove = null;
      player.pendingAction.drawNode();
      assertEquals(100, player.pendingMove.y);
   }
}
