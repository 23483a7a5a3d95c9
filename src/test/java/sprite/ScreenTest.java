/*
 * Tests Screen, a sprite sheet read from /sprite/sheet.bin and drawn through Painter onto a
 * 100x100 image. A resource read keeps the raw sequence, while version 201 turns it into frame
 * slots. Missing or short data leave the sequence null, and format 0 reads short positions. The
 * board cell and several draw modes are checked by pixel colour.
 */
package sprite;

import static org.junit.Assert.*;

import engine.Session;
import game.sprite.Board;
import game.sprite.Painter;
import game.sprite.Resources;
import game.sprite.SpriteSet;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.BinaryStreams;
import main.BufferUtils;
import org.junit.Before;
import org.junit.Test;

public class ScreenTest {
   private Image target;
   private Painter painter;
   private Screen sheet;

   @Before
   public void start() {
      main.Host.start();
      target = Image.createImage(100, 100);
      painter = new Painter();
      painter.graphics = target.getGraphics();
      sheet = new Screen();
      // cell 0: red then green, cell 1: blue
      Image image = Image.createImage(16, 8);
      Graphics g = image.getGraphics();
      g.setColor(0xFF0000);
      g.fillRect(0, 0, 4, 8);
      g.setColor(0x00FF00);
      g.fillRect(4, 0, 4, 8);
      g.setColor(0x0000FF);
      g.fillRect(8, 0, 8, 8);
      sheet.image = image;
   }

   private int at(int x, int y) {
      int[] pixel = new int[1];
      target.getRGB(pixel, 0, 1, x, y, 1, 1);
      return pixel[0] & 0xFFFFFF;
   }

   private static byte[] bytes() throws Exception {
      InputStream in = ScreenTest.class.getResourceAsStream("/sprite/sheet.bin");
      // The resource must be 29 bytes, read in one call.
      byte[] data = new byte[29];
      assertEquals(29, in.read(data));
      return data;
   }

   @Test
   public void readTextLoadsCellsFramesAndTheRawSequence() {
      sheet.readResource("/sprite/sheet.bin");
      assertEquals(8, sheet.width);
      assertEquals(18, sheet.height);
      // A plain resource read keeps the sequence as stored and builds no frame slot 2.
      assertArrayEquals(new short[]{0, 1, -3, 0}, sheet.sequence);
      assertNull(sheet.frames[2]);
   }

   @Test
   public void fromFormat201TheSequenceFillsTheSlots() throws Exception {
      sheet.version = 201;
      sheet.readBytes(bytes());
      assertArrayEquals(new short[]{0, 1}, sheet.frames[2]);
      for(int i = 0; i < 16; ++i) {
         // All 16 slots share the same array, not copies.
         assertSame(sheet.frames[2], sheet.frames[i]);
      }
      // a sequence with no marker is one group, in slot 0
      byte[] plain = bytes();
      plain[20] = 2;
      Screen single = new Screen();
      single.version = 201;
      single.readBytes(plain);
      assertArrayEquals(new short[]{0, 1}, single.frames[0]);
      Screen raw = new Screen();
      raw.version = 201;
      raw.readResourceRaw("/sprite/sheet.bin");
      assertArrayEquals(new short[]{0, 1, -3, 0}, raw.sequence);
      assertNull(raw.frames[2]);
   }

   @Test
   public void missingOrShortDataLeaveTheSheet() throws Exception {
      sheet.readResource("/sprite/missing.bin");
      sheet.readResourceRaw("/sprite/missing.bin");
      assertNull(sheet.sequence);
      byte[] part = new byte[19];
      // Nineteen bytes are enough to set width 8 but not the sequence.
      System.arraycopy(bytes(), 0, part, 0, 19);
      sheet.readBytes(part);
      assertEquals(8, sheet.width);
      assertNull(sheet.sequence);
      sheet.readWithFormat(new byte[]{1}, (byte) 0);
      assertNull(sheet.sequence);
   }

   @Test
   public void boardCellsAndEachModeDrawThroughTheSheet() {
      sheet.readResource("/sprite/sheet.bin");
      SpriteSet.tile = sheet;
      // Places cell 0 at 50,20 through the shared tables, then clears slot 0 so later painting
      // skips it.
      Session.tileTypes[0] = 0;
      Resources.slotIds = new int[]{0, -1, -1, -1, -1};
      Resources.frames[0] = 0;
      BufferUtils.xs[0] = 50;
      BinaryStreams.ys[0] = 20;
      Board.paintCells(painter);
      Resources.slotIds[0] = -1;
      // The 8-wide cell starts 4 left of x 50: red covers 46..49, green 50..53, and 54 stays
      // white.
      assertEquals(0xFF0000, at(46, 30));
      assertEquals(0x00FF00, at(50, 37));
      assertEquals(0xFFFFFF, at(54, 30));
      // Mode 1 mirrors the cell, putting green left of red.
      sheet.draw(painter, 0, 50, 40, 1, 0);
      assertEquals(0x00FF00, at(48, 50));
      assertEquals(0xFF0000, at(52, 50));
      sheet.draw(painter, 0, 20, 60, 0, 3);
      sheet.draw(painter, 0, 70, 60, 0, 0);
      assertEquals(0xFF0000, at(16, 69));
      assertEquals(0xFFFFFF, at(66, 69));
      assertEquals(0xFF0000, at(66, 70));
      sheet.draw(painter, 0, 20, 80, 2, 0);
      assertNotEquals(0xFFFFFF, at(20, 90));
   }

   @Test
   public void formatZeroReadsShortPositions() throws Exception {
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(data);
      // A hand-built format-0 buffer with two short positions of 0 and a one-value sequence of 7.
      out.write(new byte[]{1, 0, 0, 8, 0, 0, 8, 8, 0, 1, 1});
      out.writeShort(0);
      out.writeShort(0);
      out.write(new byte[]{0, 0, 1, 0, 7});
      sheet.readWithFormat(data.toByteArray(), (byte) 0);
      // Drawn with -1, the cell's blue is expected at 12,12.
      sheet.draw(painter, 0, 10, 10, -1, 0);
      assertEquals(0x0000FF, at(12, 12));
      assertArrayEquals(new short[]{7}, sheet.sequence);
   }
}
