/*
 * Returns the Body registered as listener on a Bounds box, by direct field read.
 */
package main;

import game.sprite.Body;
import game.sprite.Bounds;

public class Screens {
   public static Body parentOf(Bounds box) {
      return box.listener;
   }
}
