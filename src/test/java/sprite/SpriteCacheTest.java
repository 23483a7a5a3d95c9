/*
 * Checks how the sprite cache loads images. A miss sends a request over a socket and returns an
 * empty entry. Repeated fetches reuse that entry and send another request only every 200 fetches.
 * Stored bytes are decoded without any request, and old entries are purged by age.
 */
package sprite;

import static org.junit.Assert.*;

import game.sprite.CachedImage;
import game.sprite.SyncHashtable;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteCacheTest {
   @BeforeClass
   public static void start() {
      main.Host.start();
   }

   @Test
   public void fetchAsksTheServerEvery200Fetches() throws Exception {
      // Port 0 picks a free loopback port, and the five-second timeouts make the test fail rather
      // than hang if no request arrives.
      ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      server.setSoTimeout(5000);
      main.GameMidlet.instance = "localhost:" + server.getLocalPort();
      main.Host.disconnect();
      SyncHashtable table = new SyncHashtable();
      CachedImage cached = SpriteCache.fetch("hero.png", table);
      Socket client = server.accept();
      client.setSoTimeout(5000);
      DataInputStream in = new DataInputStream(client.getInputStream());
      assertEquals(66, in.readByte());
      // The length 10 is the payload that readUTF consumes next: a two-byte length prefix plus the
      // eight bytes of "hero.png".
      assertEquals(10, in.readInt());
      assertEquals("hero.png", in.readUTF());
      assertNull(cached.image);
      // With the first fetch these make 200 in all, and counter stays 1 with nothing more
      // buffered, so the 201st fetch below must send the second request.
      for(int i = 0; i < 199; i++) {
         assertSame(cached, SpriteCache.fetch("hero.png", table));
      }
      assertEquals(1, cached.counter);
      assertEquals(0, in.available());
      SpriteCache.fetch("hero.png", table);
      assertEquals(66, in.readByte());
      client.close();
      server.close();
   }

   @Test
   public void fetchReadsWhatStoreWrote() throws Exception {
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      // A blank 3 by 2 PNG, so the width read back proves the stored bytes were decoded.
      ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
      SpriteCache.store("tree.png", (byte) 5, png.toByteArray());
      CachedImage cached = SpriteCache.fetch("tree.png", new SyncHashtable());
      assertEquals(3, cached.image.getWidth());
      assertEquals(5, cached.type);
      // no request went out
      assertEquals(0, cached.counter);
   }

   @Test
   public void putReplacesAndPurgeDropsOldEntries() {
      Image image = Image.createImage(4, 4);
      SpriteCache.put("a", null, (byte) 1);
      SpriteCache.put("a", image, (byte) 2);
      assertSame(image, ((CachedImage) SpriteCache.images.get("a")).image);
      SyncHashtable table = new SyncHashtable();
      long now = System.currentTimeMillis() / 1000;
      // Ages 599 to 602 seconds straddle the cutoff: 599 and 600 survive the purge, and 601 and
      // 602 are removed.
      for(int age = 599; age <= 602; age++) {
         CachedImage cached = new CachedImage();
         cached.lastUsed = now - age;
         table.put("" + age, cached);
      }
      SpriteCache.purgeExpired(table);
      assertTrue(table.containsKey("599") && table.containsKey("600"));
      assertFalse(table.containsKey("601") || table.containsKey("602"));
   }
}
