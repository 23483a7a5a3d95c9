/*
 * Exposes a fixed state of 0, an effect's frame table and the map's characters. When no world
 * exists, getVisible returns a fresh empty Vector on each call.
 */
package main;

import game.sprite.Board2;
import java.util.Vector;

public class Animations {
   public static int getState() {
      return 0;
   }

   public static int[][] getFrames(Board2 effect) {
      return effect.frames;
   }

   // The characters on the map
   public static Vector getVisible() {
      return GameScreen.world == null ? new Vector() : GameScreen.world.bodies;
   }
}
