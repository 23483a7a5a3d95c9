/*
 * Always reports active, and reads a Frame2's targetY as its list position.
 */
package main;

import game.Frame2;

public class Options {
   public static boolean isActive() {
      return true;
   }

   public static int getPosition(Frame2 list) {
      return list.targetY;
   }
}
