/*
 * Sprite helpers: release clears SamplerBase.running, advance returns its level unchanged, and
 * nodeFor reads a box's centre button.
 */
package game.sprite;

import game.Node2;
import javax.microedition.lcdui.Image;

public class Sprites {
   public static Image lockedIcon;

   public static void flush() {
   }

   public static int getCount() {
      return 1;
   }

   public static void release() {
      SamplerBase.running = false;
   }

   public static Menus advance(Menus level) {
      return level;
   }

   public static Node2 nodeFor(Bounds box) {
      return box.centerButton;
   }
}
