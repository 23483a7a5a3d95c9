/*
 * Forwards decoding to Config.decodeCharsAt, and prints an exception's stack trace to standard
 * error.
 */
package main;

import game.sprite.Config;

public class Logs {
   public static String decodeChars(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static void printStack(Exception e) {
      e.printStackTrace();
   }
}
