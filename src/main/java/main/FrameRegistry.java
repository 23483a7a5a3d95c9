/*
 * Gives the lower and upper SpriteFrame layers, which GameScreen.paint draws under and over the
 * primary ones, and adds chat buffers to a layer.
 */
package main;

import game.sprite.ChatBuffer;
import sprite.SpriteFrame;

public class FrameRegistry {
   public static SpriteFrame lower() {
      return SpriteFrame.lower;
   }

   public static SpriteFrame upper() {
      return SpriteFrame.upper;
   }

   public static void add(SpriteFrame layer, ChatBuffer item) {
      layer.addElement(item);
   }
}
