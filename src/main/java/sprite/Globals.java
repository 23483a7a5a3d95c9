/*
 * Holds one shared TaskRunner built when the class loads. The other calls pass through to a
 * hashtable lookup, a packet flush, decoding via sprite.Config and a cached image's counter;
 * available and level answer 1.
 */
package sprite;

import game.sprite.CachedImage;
import game.sprite.Packet;
import java.util.Hashtable;

/**
 * The links of the chains that SpriteCache reads: Globals.storage, Globals.core.tables,
 * Globals.core.strings, Globals.game.resources.
 */
public class Globals {
   public static Globals storage;
   public static Globals core;
   public static Globals tables;
   public static Globals strings;
   public static Globals game;
   public static Globals resources;
   /**
    * Built during class initialisation, so its channel is whatever Connection.server held then;
    * later assignments to that field do not reach it.
    */
   private static final TaskRunner runner = new TaskRunner();

   public static int available() {
      return 1;
   }

   public static Object get(Hashtable table, Object key) {
      // Hashtable.get returns null for an absent key and throws NullPointerException for a null
      // key.
      return table.get(key);
   }

   public static void release(Packet packet) {
      packet.flushIfReady();
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decode(table, start, length, key);
   }

   public static int level() {
      return 1;
   }

   public static int count(CachedImage cached) {
      return cached.counter;
   }

   public static TaskRunner runner() {
      return runner;
   }
}
