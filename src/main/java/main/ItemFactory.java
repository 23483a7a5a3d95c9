/*
 * Returns a Bounds box's y field under the name getBottom; no height is added.
 */
package main;

import game.sprite.Bounds;

public class ItemFactory {
   public static int getBottom(Bounds box) {
      return box.y;
   }
}
