/*
 * Checks several small data pieces of the sprite package, one test each: packet bytes written and
 * read, sprite definitions stored by id, menu texts wrapped to a width, and the selector picking
 * an item from the shared Counter2 item list. The item helper appends to that shared list, so the
 * selector test empties it before adding anything.
 */
package game.sprite;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataTest {
   /**
    * Builds an item and appends it to the shared Counter2 list, so the order of calls here sets
    * the order the selector scans.
    */
   private static Item item(int index, int amount, boolean flag) {
      Item item = new Item();
      item.index = index;
      item.amount = amount;
      item.flag = flag;
      Counter2.getItems().addElement(item);
      return item;
   }

   @Test
   public void packetsWriteAndRead() throws Exception {
      Packet packet = new Packet((byte) 66);
      packet.openOutput().writeUTF("hero.png");
      packet.flushIfReady();
      // writeUTF puts a two-byte length, 0 and 8, in front of the eight bytes of "hero.png".
      assertArrayEquals(new byte[]{0, 8, 104, 101, 114, 111, 46, 112, 110, 103}, packet.toBytes());
      // The four bytes 0,0,0,7 read as the big-endian int 7, which leaves the single byte 1 for
      // the input stream.
      Packet in = new Packet((byte) 5, new byte[]{0, 0, 0, 7, 1});
      assertEquals(7, in.readInt());
      assertEquals(1, in.openInput().read());
      in.flushIfReady();
      new Packet().flushIfReady();
   }

   @Test
   public void definitionsAreKeptUnderTheirId() {
      SpriteDef def = new SpriteDef((short) 12, (byte) 1, (byte) 2, "Sword", "Sharp", (byte) 3, 100, (short) 1, (short) 0, true);
      SpriteFactory.apply(def);
      assertSame(def, SpriteFactory.get((short) 12));
      assertNull(SpriteFactory.get((short) 13));
   }

   // Each line fits the width, and the next line's first word would not
   private static void assertWrapped(String[] lines, Font font, int width) {
      assertTrue(lines.length > 2);
      for(int i = 0; i < lines.length; i++) {
         assertTrue(font.measure(lines[i]) <= width);
         assertTrue(i == lines.length - 1 || font.measure(lines[i] + " " + lines[i + 1].split(" ")[0]) > width);
      }
   }

   @Test
   public void menuWrapsItsTexts20NarrowerThanTheScreen() {
      main.Host.start();
      String text = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen";
      Menu menu = new Menu((short) 200, (byte) 3, text, text, null, null, (short) 7, null);
      // Menu texts must fit the cell width less 20; a cell 176 wide would give a limit of 156.
      int width = Board.Display2.getScreen().getCellWidth() - 20;
      assertWrapped(menu.names, Font.shared(Font.HIGHLIGHT), width);
      assertWrapped(menu.labels, Font.shared(Font.LIGHT), width);
   }

   @Test
   public void selectFirstMatchTakesTheFirstEligibleItem() {
      // Items 0 to 2 differ from the expected one by index zero, amount zero or a set flag, and
      // item 6 has the same amount and flag as item 5, so getting item 5 shows the scan stops at
      // the first match.
      Counter2.getItems().removeAllElements();
      item(0, 5, false);
      item(3, 0, false);
      item(4, 2, true);
      Item first = item(5, 1, false);
      item(6, 1, false);
      Selector.selectFirstMatch();
      assertSame(first, engine.Session.selected);
   }
}
