/*
 * Tests the static helpers of Board. They format numbers with suffix characters taken from CODES,
 * and show time left as whole seconds. They load images and read their sizes, and paint cells
 * through recording sprite sets. Other helpers tile a flag image, run the flush and dismiss stages
 * against shared game state, wait while busy, build animation strips, and pass a link to the
 * midlet. Many tests set statics in other classes directly and leave them set, so each test sets
 * what it reads.
 */
package game.sprite;

import static org.junit.Assert.*;

import engine.Session;
import engine.util.StringTools;
import javax.microedition.lcdui.Image;
import main.BinaryStreams;
import main.BufferUtils;
import main.GameMidlet;
import main.GameScreen;
import org.junit.Before;
import org.junit.Test;

public class BoardTest {
   /**
    * Expected characters are indexed by n - 20, so c(20) is the first entry.
    */
   private static final char[] CODES = {2774, 2104, 1023, 2418, 3062, 1646, 897};

   private static String c(int n) {
      return String.valueOf(CODES[n - 20]);
   }

   @Before
   public void start() {
      main.Host.start();
   }

   @Test
   public void formatLongShortensWithSuffixAndSign() {
      // Values below 1000 print plainly. Larger ones keep the leading digits and add suffix
      // characters, and negatives get a prefix that differs between -1500 and -5.
      assertEquals("999", Board.formatLong(999));
      assertEquals("2" + c(22), Board.formatLong(2000000));
      assertEquals("1" + c(25) + "5" + c(22), Board.formatLong(1500000));
      assertEquals("1" + c(26) + "23" + c(22), Board.formatLong(1234567));
      assertEquals("3" + c(26) + "45" + c(20), Board.formatLong(3450000000L));
      assertEquals(c(21) + "1" + c(25) + "5" + c(24), Board.formatLong(-1500));
      assertEquals(c(23) + "5", Board.formatLong(-5));
   }

   @Test
   public void formatTimeLeftCountsWholeSecondsThenShowsPrefix() {
      long now = System.currentTimeMillis();
      // Started 4.5 seconds ago with a 10-second limit, 5.5 seconds remain and print as "5". Past
      // the limit, the label prefix is returned instead.
      assertEquals("5", Board.formatTimeLeft(now - 4500, 10));
      assertEquals(Config.getLabelPrefix(), Board.formatTimeLeft(now - 20000, 10));
   }

   @Test
   public void imagesByMissingNameAreNullAndSizesAreRead() {
      // Each loader returns null for an unknown name rather than throwing.
      assertNull(Board.createImageFromString("missing.png"));
      assertNull(Board.createImageInternal("missing.png"));
      assertNull(Board.loadImageSafe("missing.png"));
      Image image = Image.createImage(32, 16);
      assertEquals(32, Board.getImageWidth(image));
      // For a 32 by 16 image this reads 32, the width.
      assertEquals(32, Board.readImageHeightOrWidth(image));
   }

   static class Recorder extends SpriteSet {
      final StringBuffer drawn = new StringBuffer();

      /**
       * Logs each draw as frame@x,y, so the test can compare the order and position of draws.
       */
      public void draw(Painter painter, int frameIndex, int x, int y, int mode, int step) {
         drawn.append(frameIndex).append('@').append(x).append(',').append(y).append(' ');
      }
   }

   @Test
   public void paintCellsSkipsEmptySlotsAndOffScreenCells() {
      Recorder tiles = new Recorder();
      Recorder items = new Recorder();
      SpriteSet.tile = tiles;
      SpriteSet.item = items;
      // Cell 2 has slot -1 and cell 3 lies at x -50, so neither is drawn. The type decides which
      // set draws a cell: type 0 tiles only, type 1 items only, type 6 both.
      Resources.slotIds = new int[]{1, 1, -1, 1, 1};
      Resources.frames = new int[]{0, 1, 2, 3, 4};
      BufferUtils.xs = new int[]{10, 20, 30, -50, 50};
      BinaryStreams.ys = new int[]{5, 5, 5, 5, 5};
      Session.tileTypes = new int[]{0, 1, 0, 0, 6};
      Board.paintCells(new Painter());
      assertEquals("0@10,5 4@50,5 ", tiles.drawn.toString());
      assertEquals("1@20,5 4@50,5 ", items.drawn.toString());
   }

   @Test
   public void drawRepeatedTilesTheFlagByItsWidth() throws Exception {
      java.lang.reflect.Field flag = Board.class.getDeclaredField("flagImage");
      flag.setAccessible(true);
      // The flag image is 20 pixels wide. Tiles start at x 4, so x 28 falls in the second tile,
      // while x 2, left of the start, keeps the red fill.
      flag.set(null, Image.createImage(20, 30));
      Image target = Image.createImage(120, 20);
      Painter painter = new Painter();
      painter.graphics = target.getGraphics();
      painter.setColor(0xFF0000);
      painter.fillRect(0, 0, 120, 20);
      Board.drawRepeated(painter, 4, 0, 100);
      int[] pixel = new int[1];
      target.getRGB(pixel, 0, 1, 28, 0, 1, 1);
      assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
      target.getRGB(pixel, 0, 1, 2, 0, 1, 1);
      assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
   }

   @Test
   public void flushBoardRunsTheStagesAndDismissHidesTheHud() {
      StringTools.values = new String[]{"a", "b"};
      StringTools.selectedIndex = 1;
      BinaryStreams.status = null;
      // With no status array, flushBoard stores the error message in Resources.message.
      Board.flushBoard(false);
      assertEquals(BufferUtils.getErrorMessage(), Resources.message);
      BinaryStreams.status = new boolean[3];
      GameState.level = 5;
      // Each call runs the next stage. The first sets status[0], resets the level to 0 and sets
      // GameMidlet.instance to values[selectedIndex]. The second sets status[2] and the level to
      // 2.
      Board.flushBoard(false);
      assertTrue(BinaryStreams.status[0]);
      assertEquals(0, GameState.level);
      assertEquals("b", GameMidlet.instance);
      GameMidlet.instance = null;
      Board.flushBoard(false);
      assertTrue(BinaryStreams.status[2]);
      assertEquals(2, GameState.level);
      assertEquals("b", GameMidlet.instance);

      // With flag state 3, a flush with true loads a layout from the level table, makes a world,
      // hides the HUD and resets the index.
      Display2.flagState = 3;
      Config.levelTable = new Object[]{"first", "second"};
      Hud.visible = true;
      GameState.index = 4;
      Board.flushBoard(true);
      assertEquals("second", World.layout);
      assertNotNull(GameScreen.world);
      assertFalse(Hud.visible);
      assertEquals(0, GameState.index);

      Hud.visible = true;
      GameState.index = 4;
      // Dismissing also hides the HUD and makes the session's screen current.
      Board.dismissBoard(true);
      assertFalse(Hud.visible);
      assertEquals(0, GameState.index);
      assertSame(Session.getScreen(), GameScreen.current);
      // Restores the flag state that the flush steps above depend on.
      Display2.flagState = 0;
   }

   @Test
   public void pollLoopWaitsWhileBusy() throws Exception {
      // Another thread clears busy after 300 ms. The upper bound fails the test if pollLoop does
      // not notice.
      Resources.busy = true;
      new Thread() {
         public void run() {
            try {
               Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            Resources.busy = false;
         }
      }.start();
      long start = System.currentTimeMillis();
      Board.pollLoop();
      long waited = System.currentTimeMillis() - start;
      assertTrue(waited >= 300 && waited < 2500);
   }

   @Test
   public void loadTextBuildsAFrameStrip() {
      // An unknown name gives null. A 64-pixel-tall image with 16-pixel frames gives 4 frames. A
      // frame taller than the image still gives 1.
      assertNull(Board.loadText("none"));
      AnimationDef def = new AnimationDef();
      def.image = Image.createImage(32, 64);
      def.frameHeight = 16;
      BufferUtils.animations.put("walk", def);
      Frame strip = Board.loadText("walk");
      assertEquals(32, strip.width);
      assertEquals(4, strip.frameCount);
      assertEquals(16, strip.frameHeight);
      def.frameHeight = 100;
      assertEquals(1, Board.loadText("walk").frameCount);
   }

   @Test
   public void countValuesAndCurrentTime() {
      assertEquals(-1, Board.countValues());
      assertTrue(Math.abs(Board.currentTime() - System.currentTimeMillis()) < 1000);
   }

   @Test
   public void openLinkAsksTheMidletToOpenTheLink() throws Exception {
      final StringBuffer seen = new StringBuffer();
      // The link is reported through the emulator logger. The loop below allows for the message
      // arriving after openLink returns, for up to about a second.
      org.microemu.log.Logger.addAppender(new org.microemu.log.LoggerAppender() {
         public void append(org.microemu.log.LoggingEvent event) {
            seen.append(event.getMessage());
         }
      });
      Session.link = "http://localhost/stop";
      Board.openLink();
      for(int i = 0; i < 100 && seen.length() == 0; ++i) {
         Thread.sleep(10);
      }
      assertTrue(seen.toString().indexOf("http://localhost/stop") >= 0);
   }
}
