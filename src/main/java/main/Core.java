/*
 * Three pass-throughs: the element at an index of a Vector, the system clock in milliseconds, and
 * table text decoded by Config.
 */
package main;

import java.util.Vector;

import game.sprite.Config;

public class Core {
   public static Object getItem(Vector list, int index) {
      return list.elementAt(index);
   }

   public static long getTime() {
      return System.currentTimeMillis();
   }

   public static String getValue(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
