/*
 * getEncoding forwards its table, span and key to Config.decodeCharsAt; getStoreFlag always
 * returns 1.
 */
package core;

import game.sprite.Config;

public class CharDecoder {
   public static int getStoreFlag() {
      return 1;
   }

   public static String getEncoding(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
