/*
 * Reports whether a ChatBuffer is detached, and answers a fixed mode of 1.
 */
package main;

import game.sprite.ChatBuffer;

public class ItemRules {
   public static boolean isDone(ChatBuffer item) {
      return item.detached;
   }

   public static int mode() {
      return 1;
   }
}
