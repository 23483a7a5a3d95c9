/*
 * Drives map objects through the game loop with Loop.run and checks their state, drawing and
 * network traffic: a producing AnimatedSprite2, dropped, carried and orbiting Connection2 items,
 * and the Companion. The tests share global statics (GameScreen, BinaryStreams, Board2.table,
 * SpriteSet.sprite, Counter2), so each one sets the statics it relies on before running. Drawn
 * sprites are checked as text such as "5@x,y" in a recorder.
 */
package game.sprite;

import static org.junit.Assert.*;

import game.Actor;
import game.Banner;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import main.AmountHelper;
import main.BinaryStreams;
import main.GameMidlet;
import main.GameScreen;
import main.Loop;
import main.Pixels;
import org.junit.Test;

public class MapObjectsTest {
   /**
    * Reads a declared field of owner's own class by reflection, so superclass fields are not
    * found; passing a Class reads a static field, because get ignores its argument for statics.
    */
   static Object field(Object owner, String name) throws Exception {
      java.lang.reflect.Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
   }

   // Effects 98 and 114 play sprite 5 twice
   static BoardTest.Recorder effects() {
      EffectsTest.effects();
      // Slots 97 and 113 share one Board2 whose two frames each draw sprite 5 at offset 0,0.
      Board2.table = new Board2[114];
      Board2.table[97] = Board2.table[113] = new Board2();
      Board2.table[97].frames = new int[][]{{0, 0, 5}, {0, 0, 5}};
      BoardTest.Recorder sheet = EffectsTest.sheet;
      return sheet;
   }

   @Test
   public void aProducerOnTheMapAsksTheServerWhileItsCountdownWaitsAtZero() throws Exception {
      // A loopback server on a free port with a 5 s accept timeout, so a request that never comes
      // fails the test instead of hanging it.
      ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      server.setSoTimeout(5000);
      GameMidlet.instance = "localhost:" + server.getLocalPort();
      // Clears the held output stream so the next send opens a new connection to this server.
      main.Host.disconnect();
      main.Game.sizes = new int[][]{{0, 0, 0, 20, 30}};
      final AnimatedSprite2[] made = new AnimatedSprite2[1];
      // Built inside a loop tick so the constructor, and the banner it adds, run on the game
      // thread.
      Loop.run(() -> {
         made[0] = new AnimatedSprite2(100, 200, 0, 0, 0, 0);
         made[0].remaining = 1;
         made[0].count = 1;
         made[0].targetIndex = 2;
         made[0].labelRequested = true;
         GameScreen.world = new World();
         GameScreen.world.bodies.addElement(made[0]);
         BinaryStreams.player = new Actor();
      });
      Banner label = (Banner) AmountHelper.banners.lastElement();
      assertEquals(1, label.command.id);
      BaseScreen previous = GameScreen.current;
      // the map screen runs it
      GameScreen.current = Counter2.getScreen();
      try(Socket client = server.accept()) {
         DataInputStream in = new DataInputStream(client.getInputStream());
         // Expected request: a byte -34, an int 1, then a byte 2 equal to targetIndex.
         assertEquals(-34, in.readByte());
         assertEquals(1, in.readInt());
         assertEquals(2, in.readByte());
      } finally {
         // Restores the screen, drops the connection and removes the body so later tests don't
         // tick it.
         GameScreen.current = previous;
         server.close();
         main.Host.disconnect();
         GameScreen.world.bodies.removeElement(made[0]);
      }
      // Once the request is sent, remaining falls from 1 to 0 and the label shows "0".
      assertEquals(0, made[0].remaining);
      assertEquals(150, label.y);
      assertEquals("0", label.lines[1]);
      assertTrue(label.visible);
   }

   @Test
   public void aFinishedProducerPlaysEffect98AtItsNewestEntryAndPaints() throws Exception {
      BoardTest.Recorder sheet = effects();
      BoardTest.Recorder world = new BoardTest.Recorder();
      SpriteSet.sprite = world;
      // Row 0 is null because this object is built with kind 1.
      main.Game.sizes = new int[][]{null, {0, 0, 0, 20, 30}};
      final AnimatedSprite2 made = new AnimatedSprite2(100, 200, 1, 0, 0, 0);
      made.count = 2;
      made.targetIndex = 2;
      made.xOffsets = new int[]{0, 10};
      made.yOffsets = new int[]{0, 0};
      made.done = true;
      // The empty second step makes run wait one more frame before the recorder is read.
      Loop.run(() -> made.releaseSilently(), () -> {});
      assertTrue(sheet.drawn.indexOf("5@100,170") >= 0);
      // With count 2 the newest entry is index 1, whose x offset is 10.
      assertEquals(1, made.lastIndex);
      assertFalse(made.done);

      Pixels pixels = new Pixels(200, 220);
      // The icon is a private static field, so it is set with a null owner.
      java.lang.reflect.Field icon = AnimatedSprite2.class.getDeclaredField("image");
      icon.setAccessible(true);
      icon.set(null, Pixels.solid(5, 5, 0xFF0000));
      BinaryStreams.sheet = Pixels.solid(9, 30, 0x00FF00);
      AmountHelper.selected = made;
      made.items = new Item[]{new Item(), new Item()};
      made.items[1].amount = 7;
      made.paint(pixels.painter);
      assertTrue(world.drawn.indexOf("1@100,200 7@115,185") == 0);
      // The red icon covers 90,170 and 100,170, while the green sheet covers 100,168.
      assertEquals(0xFF0000, pixels.at(90, 170));
      assertEquals(0xFF0000, pixels.at(100, 170));
      assertEquals(0x00FF00, pixels.at(100, 168));
      AmountHelper.selected = null;

      Stage.opened = 0;
      // Event 2 leaves Stage.opened at 0; event 1 raises it to 1.
      made.onEvent(2, null);
      assertEquals(0, Stage.opened);
      made.onEvent(1, null);
      assertEquals(1, Stage.opened);
   }

   @Test
   public void itemsPopFallMoveAndOrbit() throws Exception {
      // Falls from 100,50 toward 140,80: twelve updates reach y 78, and the thirteenth lands at 80
      // with x at 140.
      Connection2 dropped = new Connection2((short) 1, (short) 0, 100, 50, 140, 80);
      for(int i = 0; i < 12; ++i) {
         dropped.update();
      }
      assertEquals(78, dropped.y);
      dropped.update();
      assertEquals(80, dropped.y);
      assertEquals(140, dropped.x);

      Actor player = new Actor();
      BinaryStreams.player = player;
      player.x = 100;
      player.y = -5;
      player.carried = "held";
      Connection2 moved = new Connection2(1, (short) 1, (short) 0, 0, 0, (short) 0);
      // The player stands at 100,-5 carrying "held"; the item reaches -10 in four updates, and
      // only the fifth clears carried.
      moved.setSize(100, -10);
      for(int i = 0; i < 4; ++i) {
         moved.update();
      }
      assertEquals(-10, moved.y);
      assertEquals("held", player.carried);
      moved.update();
      assertNull(player.carried);

      BinaryStreams.groups = new int[]{0, 0, 22};
      final Connection2 special = new Connection2(1, (short) 2, (short) 0, 100, 100, (short) 40);
      // For centre 100,100 and a last argument of 40, orbit point 10 is expected at 134,80.
      assertEquals(134, ((int[]) field(special, "pointXs"))[10]);
      assertEquals(80, ((int[]) field(special, "pointYs"))[10]);
      final BoardTest.Recorder sheet = effects();
      Loop.run(() -> {
         for(int i = 0; i < 10; ++i) {
            special.update();
         }
      }, () -> {});
      assertTrue(sheet.drawn.indexOf("5@95,70") >= 0);
   }

   @Test
   public void anItemDrawsItsSpriteAndTheMarkWhileThePlayerStandsOnIt() {
      Pixels pixels = new Pixels(100, 100);
      Icons.items = new javax.microedition.lcdui.Image[]{null, Pixels.solid(4, 4, 0xFF0000)};
      BinaryStreams.sheet = Pixels.solid(9, 30, 0x00FF00);
      Actor player = new Actor();
      BinaryStreams.player = player;
      Connection2 item = new Connection2(1, (short) 1, (short) 0, 50, 60, (short) 0);
      // With the player at the origin only the red item sprite is drawn; moving the player to
      // 55,70 adds the green mark at 50,43.
      item.process(pixels.painter);
      assertEquals(0xFF0000, pixels.at(50, 62));
      assertEquals(0, pixels.at(50, 43));
      player.x = 55;
      player.y = 70;
      item.process(pixels.painter);
      assertEquals(0x00FF00, pixels.at(50, 43));
   }

   @Test
   public void theCompanionEasesTowardThePlayerPausesAndLeavesOnItsTrigger() throws Exception {
      final Actor player = new Actor();
      BinaryStreams.player = player;
      player.order = 1;
      player.y = 200;
      final Painter g = new Pixels(10, 10).painter;
      main.Session.getDefault().label = "Pana";
      Loop.run(() -> {
         Counter2.ticks = 3;
         // Two draws toward 100,0 move Companion's static position from 20,40 to 35,70.
         Companion.draw(g, 100, 0);
         try {
            assertEquals(20, field(Companion.class, "posX"));
            assertEquals(40, field(Companion.class, "posY"));
            Companion.draw(g, 100, 0);
            assertEquals(35, field(Companion.class, "posX"));
            assertEquals(70, field(Companion.class, "posY"));
         } catch (Exception e) {
            // Runnable.run cannot throw checked reflection exceptions, so they are wrapped.
            throw new AssertionError(e);
         }
         Companion.paused = true;
         // A pause holds through four draws and clears on the fifth.
         for(int i = 0; i < 4; ++i) {
            Companion.draw(g, 35, 70);
         }
         assertTrue(Companion.paused);
         Companion.draw(g, 35, 70);
         assertFalse(Companion.paused);
         Companion.triggered = true;
         // The trigger posts event 18 and clears the session label; a later draw posts nothing
         // more.
         Companion.draw(g, 100, 0);
         assertEquals(18, Counter2.posted.event[0]);
         assertNull(main.Session.getDefault().label);
         Counter2.posted = null;
         Companion.draw(g, 100, 0);
         assertNull(Counter2.posted);
      });
   }
}
