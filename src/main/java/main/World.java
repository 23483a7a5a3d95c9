/*
 * Reads an AnimatedSprite2's marker, target index and frame time. Passes a Packet to a
 * Connection's send, letting its IOException reach the caller.
 */
package main;

import game.sprite.AnimatedSprite2;
import game.sprite.Connection;
import game.sprite.Packet;
import java.io.IOException;

public class World {
   public static String marker(AnimatedSprite2 sprite) {
      return sprite.marker;
   }

   public static int target(AnimatedSprite2 sprite) {
      return sprite.targetIndex;
   }

   public static long time(AnimatedSprite2 sprite) {
      return sprite.frameTime;
   }

   public static void send(Connection connection, Packet packet) throws IOException {
      connection.send(packet);
   }
}
