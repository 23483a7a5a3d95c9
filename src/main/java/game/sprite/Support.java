/*
 * Static helpers for text decoding through Config, fixed enabled and level values, StringBuilder
 * appends and a node's x and y.
 */
package game.sprite;

import game.Node2;

public class Support {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static boolean isEnabled() {
      return true;
   }

   public static int getLevel() {
      return 1;
   }

   public static StringBuilder append(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static int xOf(Node2 node) {
      return node.x;
   }

   public static int yOf(Node2 node) {
      return node.y;
   }
}
