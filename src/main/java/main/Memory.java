/*
 * Provides a collect method whose empty body changes no state when called.
 */
package main;

public class Memory {
   public static void collect() {
   }
}
