/*
 * Exercises Codec's record-store helpers on the host's in-memory store, which each test first
 * empties with clearAll. It covers byte arrays and single bytes kept under a name, stored bytes
 * read back as text, deleting stores by name, and saving and loading the PairEntry list.
 */
package game.sprite;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.Test;

public class StorageTest {
   @Before
   public void emptyStore() {
      main.Host.start();
      Codec.clearAll();
   }

   @Test
   public void bytesRoundTripUnderAKey() {
      Codec.writeBytes("cfg", new byte[]{1, 2, 3});
      assertArrayEquals(new byte[]{1, 2, 3}, Codec.readBytes("cfg"));
      Codec.writeBytes("cfg", new byte[]{9});
      assertArrayEquals(new byte[]{9}, Codec.readBytes("cfg"));
      assertNull(Codec.readBytes("missing"));
   }

   @Test
   public void oneByteRoundTrips() {
      // A key with no store reads -1.
      assertEquals(-1, Codec.readFirstByte("vol"));
      Codec.writeByte("vol", 7);
      assertEquals(7, Codec.readFirstByte("vol"));
      // Only the low 8 bits are kept, so 256 reads back 0.
      Codec.writeByte("vol", 256);
      assertEquals(0, Codec.readFirstByte("vol"));
   }

   @Test
   public void storedBytesReadBackAsText() {
      Codec.writeBytes("nm", new byte[]{97, 98, 99});
      assertEquals("abc", Codec.readString("nm"));
      assertNull(Codec.readString("missing"));
      // the charset that writeString names is a hidden string, unknown to the platform
      Codec.writeString("text", "abc");
      assertNull(Codec.readString("text"));
   }

   @Test
   public void deleteByNameAndClearAllRemoveStores() throws Exception {
      Codec.writeByte("a", 1);
      Codec.writeByte("b", 2);
      // Each key gets its own store; deleteByName takes a store name from the listing, not the
      // key, and MIDP lists null once no store is left.
      String[] names = RecordStore.listRecordStores();
      Codec.deleteByName(names[0]);
      assertEquals(1, RecordStore.listRecordStores().length);
      Codec.deleteByName(names[1]);
      assertNull(RecordStore.listRecordStores());
      assertEquals(-1, Codec.readFirstByte("a"));
      Codec.writeByte("a", 1);
      Codec.writeByte("b", 2);
      Codec.clearAll();
      assertNull(RecordStore.listRecordStores());
   }

   @Test
   public void pairEntriesRoundTrip() throws Exception {
      Counter2.getLabelPrefix().addElement(new PairEntry("ann", (byte) 3));
      Counter2.getLabelPrefix().addElement(new PairEntry("bo", (byte) 0));
      PairEntry.save();
      RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
      // Record layout: a short count of 2, then for each entry a short length, its characters and
      // one byte: 0,3,"ann",3 and 0,2,"bo",0.
      assertArrayEquals(new byte[]{0, 2, 0, 3, 97, 110, 110, 3, 0, 2, 98, 111, 0}, store.getRecord(1));
      store.closeRecordStore();
      Counter2.getLabelPrefix().removeAllElements();
      // Loading rebuilds the list in its saved order.
      PairEntry.load();
      assertEquals(2, Counter2.getLabelPrefix().size());
      assertEquals("bo", ((PairEntry) Counter2.getLabelPrefix().elementAt(1)).label);
   }
}
