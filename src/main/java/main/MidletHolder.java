/*
 * Holds the running GameMidlet in a public static field, and counts a Vector's elements.
 */
package main;

public class MidletHolder {
   public static GameMidlet midlet;

   public static GameMidlet getMidlet() {
      return midlet;
   }

   public static int sizeOf(java.util.Vector list) {
      return list.size();
   }
}
