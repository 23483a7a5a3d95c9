/*
 * Treats mode 1 as compact, and returns the Body listening on a Bounds box.
 */
package main;

import game.sprite.Bounds;

public class Modes {
   public static boolean isCompact(int mode) {
      return mode == 1;
   }

   public static game.sprite.Body ownerOf(Bounds box) {
      return box.listener;
   }
}
