/*
 * value always returns 1 and reads no state.
 */
package engine.util;

public final class Guard {
   public static int value() {
      return 1;
   }
}
