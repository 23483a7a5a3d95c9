/*
 * Vector wrappers for size and removal by index, plus decode forwarding.
 */
package engine.util;

import java.util.Vector;

import game.sprite.Config;

public class ListOps {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int size(Vector list) {
      return list.size();
   }

   public static void removeAt(Vector list, int index) {
      // Later elements shift down by one; an index outside 0 to size-1 throws
      // ArrayIndexOutOfBoundsException.
      list.removeElementAt(index);
   }

   public static int flagState() {
      return 1;
   }
}
