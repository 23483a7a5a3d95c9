/*
 * Checks small holder classes: the notice BoundedVector prints, through its Animation subclass,
 * once it grows past a thousand elements, SyncHashtable's put, remove and clear, the fields set by
 * CachedImage, LayoutMetrics and Entry, and FlushTask calling refresh on its owner.
 */
package game.sprite;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HoldersTest {
   @Test
   public void boundedVectorPrintsOneNoticePerAddPastAThousand() {
      PrintStream out = System.out;
      ByteArrayOutputStream seen = new ByteArrayOutputStream();
      BoundedVector list = new Animation("list");
      // System.out is replaced by a buffer and restored in the finally block, so later tests print
      // normally even if an add throws.
      System.setOut(new PrintStream(seen));
      try {
         for(int i = 0; i < 1001; ++i) {
            list.addElement("x");
         }
         // Adding up to 1001 elements prints nothing; the next addElement and insertElementAt each
         // print one line, the first naming the list and ending in 1001, the second ending in
         // 1002.
         assertEquals(0, seen.size());
         list.addElement("x");
         list.insertElementAt("y", 0);
      } finally {
         System.setOut(out);
      }
      String[] lines = seen.toString().trim().split("\n");
      assertEquals(2, lines.length);
      assertTrue(lines[0].indexOf("list") >= 0 && lines[0].trim().endsWith("1001"));
      assertTrue(lines[1].trim().endsWith("1002"));
   }

   @Test
   public void syncHashtablePutsRemovesAndClears() {
      SyncHashtable table = new SyncHashtable();
      Object value = new Object();
      assertNull(table.put("k", value));
      assertSame(value, table.remove("k"));
      table.put("a", value);
      table.clear();
      assertEquals(0, table.size());
   }

   @Test
   public void holdersKeepTheirValues() {
      assertEquals(-1L, new CachedImage().lastUsed);
      CachedImage cached = new CachedImage(null, (byte)3);
      assertEquals(0L, cached.lastUsed);
      assertEquals(3, cached.type);
      LayoutMetrics metrics = new LayoutMetrics();
      metrics.offset = 9;
      metrics.set(1, 2, 3, 4, 5, 6, true);
      // set leaves offset as it was and marks the metrics dirty.
      assertEquals(9, metrics.offset);
      assertTrue(metrics.dirty);
      Entry entry = new Entry((byte)2, (short)7, (short)8, "n", "t", (byte)1);
      assertEquals(2, entry.kind);
      assertEquals(7, entry.x);
   }

   @Test
   public void flushTaskRefreshesItsOwner() {
      final int[] refreshed = new int[1];
      new FlushTask(new Owner() {
         public void refresh() {
            refreshed[0]++;
         }
      }).run();
      assertEquals(1, refreshed[0]);
   }
}
