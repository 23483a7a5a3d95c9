package main;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in the headless host once per JVM.
 */
public class Host {
   private static boolean started;

   public static synchronized void start() {
      if(!started) {
         started = true;
         Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory", "main.GameMidlet"});
         long end = System.currentTimeMillis() + 5000;
         while(!game.sprite.SamplerBase.running && System.currentTimeMillis() < end) {
            Thread.yield();
         }
      }
   }

   // Drops what the one connection holds, so the next send opens a new one
   public static void disconnect() throws Exception {
      java.lang.reflect.Field out = game.sprite.Connection.class.getDeclaredField("out");
      out.setAccessible(true);
      out.set(game.sprite.Connection.server, null);
   }
}
