/*
 * Caches images by name in a SyncHashtable and backs them with records that store writes and
 * loadStored reads. fetch returns the table entry for a name, creating it on first use from the
 * stored record if there is one, and stamps its lastUsed time in seconds. While the entry has no
 * image, fetch sends a request packet carrying the name. purgeExpired drops entries whose lastUsed
 * is more than 600 seconds old, so the stamp set in fetch is what keeps an entry alive. put
 * inserts an image that is already built.
 */
package sprite;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import game.sprite.BoundedVector;
import game.sprite.CachedImage;
import game.sprite.Codec;
import game.sprite.Packet;
import game.sprite.SyncHashtable;
import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;

public final class SpriteCache {
   public static SyncHashtable images = new SyncHashtable();
   /**
    * Read only through getCodes; each caller hands it to a decode call with its own three number
    * arguments.
    */
   private static final short[] codes = new short[]{
      2425,
      2397,
      2391,
      2418,
      2377,
      2430,
      2385,
      2397,
      2389,
      2415,
      2179,
      2179,
      2179,
      2266,
      2264,
      2249,
      2298,
      2264,
      2249,
      2292,
      2256,
      2266,
      2303,
      2244,
      2291,
      2268,
      2256,
      2264,
      2205,
      2176,
      2205,
      302,
      293,
      296,
      302,
      294,
      265,
      296,
      289,
      261,
      300,
      318,
      293,
      2190,
      2218,
      2208,
      2181,
      2238,
      2185,
      2214,
      2218,
      2210,
      2200
   };

   /**
    * Returns null when Codec.readBytes finds no record for the built key, or when building the
    * entry from the record throws.
    */
   private static CachedImage loadStored(String name) {
      byte[] data;
      CachedImage cached;
      load:
      if ((
            data = Codec.readBytes(
               BinaryStreams.asString(
                  BinaryStreams.append(
                     BinaryStreams.append(
                        Counter2.concat(new StringBuilder(), Counter2.storePrefix()),
                        Config.decode(getCodes(), 43, 10, 2247)
                     ),
                     name
                  )
               )
            )
         )
         != null) {
         try {
            cached = new CachedImage();

            cached.type = data[0];
            cached.image = Globals.storage.available() < 0
               ? null
               : Image.createImage(data, 1, data.length - 1);
         } catch (Exception e) {
            // Any failure while building the image, including a record too short to hold it, makes
            // loadStored return null instead of throwing.
            break load;
         }

         return cached;
      }

      cached = null;
      return cached;
   }

   public static CachedImage fetch(String name, SyncHashtable table) {
      // On a miss, a new entry is created and put into the table even when no stored record
      // exists, so later fetches return this same object.
      CachedImage cached = (CachedImage)Globals.core.tables.get(table, name);
      if (cached == null) {
         cached = new CachedImage();
         CachedImage stored = Globals.storage.available() < 0 ? null : loadStored(name);
         if (stored != null) {
            // The image and type are copied from the stored record into the new entry; the record
            // object itself is not kept in the table.
            cached.image = BufferUtils.getDefaultItem(stored);
            cached.type = BinaryStreams.getByte(stored);
         }

         BinaryStreams.put(table, name, cached);
      }

      // Whole seconds: a clock reading of 125,900 ms gives a lastUsed of 125, the unit
      // purgeExpired compares against.
      cached.lastUsed =
         BufferUtils.currentTimeMillis() / 1000L;
      if (BufferUtils.getDefaultItem(cached) == null) {
         // Trace: when count returns 0, counter is first set to -1, then the request is sent and
         // counter is overwritten with 200.
         cached.counter = Globals.game.resources.count(cached) - 1;
         if (Globals.game.resources.count(cached) <= 0) {
            TaskRunner runner = Globals.game.resources.runner();
            Packet request = null;

            try {
               // message 66 carries the image name
               request = new Packet((byte)66);
               Counter2.writeString(
                  BinaryStreams.outputOf(request), name
               );
               StringBuilder builder = new StringBuilder(Globals.core.strings.decode(getCodes(), 10, 21, 2237));
               BinaryStreams.append(builder, name);
               BufferUtils.update();
               AmountHelper.submit(
                  Globals.storage.available() < 0 ? null : runner.channel, request
               );
            } catch (Exception e) {
               BufferUtils.logError(e);
            } finally {
               // Runs whether or not building or submitting the packet throws; request is still
               // null if the Packet constructor itself failed.
               Globals.core.tables.release(request);
            }

            cached.counter = 200;
         }
      }

      return cached;
   }

   public static void purgeExpired(SyncHashtable table) {
      BoundedVector expired = new BoundedVector(AmountHelper.decode(getCodes(), 31, 12, 333));
      Enumeration keys = Config.status() < 0 ? null : table.keys();

      while (Globals.core.strings.level() > 0
         && keys.hasMoreElements()) {
         String key = (String)(BinaryStreams.mode() < 0 ? null : keys.nextElement());
         CachedImage cached = (CachedImage)Globals.core.tables.get(table, key);
         long now = BufferUtils.currentTimeMillis() / 1000L;
         // entries unused for more than 600 seconds are removed
         if (now - (Counter2.level() < 0 ? 0L : cached.lastUsed) > 600L) {
            AmountHelper.add(expired, key);
         }
      }

      // Keys are removed in a second pass, after the enumeration ends, so the table is not changed
      // while its keys are being walked.
      for (int i = 0; i < AmountHelper.size(expired); i++) {
         BufferUtils.removeEntry(
            table, (String)BufferUtils.elementAt(expired, i)
         );
      }
   }

   /**
    * Writes the type byte before the data bytes so that loadStored can read type from data[0] and the
    * image from offset 1.
    */
   public static void store(String name, byte type, byte[] data) {
      // The key is built like the one in loadStored: the store prefix, a decoded segment from the
      // same code arguments, then name.
      String key = BinaryStreams.asString(
         BinaryStreams.append(
            BinaryStreams.append(
               Counter2.concat(new StringBuilder(), Counter2.storePrefix()),
               Globals.core.strings.decode(getCodes(), 43, 10, 2247)
            ),
            name
         )
      );
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
         BinaryStreams.writeByte(out, type);

         // The record is one byte longer than data; a 3-byte image becomes a 4-byte record.
         for (int i = 0; i < data.length; i++) {
            BinaryStreams.writeByte(out, data[i]);
         }

         Codec.writeBytes(
            key, Config.toBytes(bytes)
         );
         BufferUtils.close(out);
      } catch (Exception e) {
         BufferUtils.logError(e);
      }
   }

   /**
    * Unlike fetch, this neither reads a stored record nor sends a request, and leaves lastUsed as
    * CachedImage sets it.
    */
   public static void put(String name, Image image, byte type) {
      BinaryStreams.put(
         BufferUtils.imageTable(),
         name,
         new CachedImage(image, type)
      );
   }

   /**
    * Depending on Config.status(), returns either the shared array itself or null.
    */
   private static short[] getCodes() {
      return Config.status() <= 0
         ? null
         : codes;
   }
}
