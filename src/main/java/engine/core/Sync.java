/*
 * state always returns 1; the class holds nothing else.
 */
package engine.core;

public class Sync {
   public static int state() {
      return 1;
   }
}
