/*
 * Exposes the two shared SpriteFrame instances, primary and secondary, and forwards table decoding
 * to Config.decodeCharsAt.
 */
package engine;

import game.sprite.Config;
import sprite.SpriteFrame;

public class Frames {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static SpriteFrame primary() {
      return SpriteFrame.primary;
   }

   public static SpriteFrame secondary() {
      return SpriteFrame.secondary;
   }
}
