/*
 * Checks Ticker's count, unit and label by kind, Lookup.findEntry and getAnimation, and that an
 * Entry keeps its count.
 */
package sprite;

import static org.junit.Assert.*;

import game.sprite.Animation;
import game.sprite.Board;
import org.junit.Test;

public class RecordsTest {
   @Test
   public void tickerKinds22And23CountThousandsInSlots6And7() {
      NamedValue[] table = Game.values(main.Util.getCurrent());
      // Kinds 22 and 23 multiply the amount by 1000 and use units 6 and 7; other kinds keep the
      // amount and use the unit at their own index, such as 3.
      Ticker ticker = new Ticker(22, 5);
      assertEquals(5000, ticker.count);
      assertSame(table[6], ticker.unit);
      // The label is the formatted count, char 3198, then the unit name.
      assertEquals(Board.formatLong(5000) + (char) 3198 + ticker.unit.name, ticker.getLabel());
      ticker = new Ticker(23, 2);
      assertEquals(2000, ticker.count);
      assertSame(table[7], ticker.unit);
      ticker = new Ticker(3, 10);
      assertEquals(10, ticker.count);
      assertSame(table[3], ticker.unit);
   }

   @Test
   public void findEntryReturnsTheFirstWithTheId() {
      Animation list = new Animation(null);
      Lookup first = new Lookup();
      Lookup second = new Lookup();
      first.index = 3;
      second.index = 3;
      // The null element is skipped, the first entry with index 3 wins, and a null list gives
      // null.
      list.addElement(null);
      list.addElement(first);
      list.addElement(second);
      assertSame(first, Lookup.findEntry(list, 3));
      assertNull(Lookup.findEntry(list, 4));
      assertNull(Lookup.findEntry(null, 3));
      assertNotNull(Lookup.getAnimation(first));
   }

   @Test
   public void anEnabledEntryKeepsItsCount() {
      assertEquals(5, new Entry(3, (short) 2, "t", "l", 5, (short) 7).count);
   }
}
