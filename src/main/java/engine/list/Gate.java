/*
 * value always returns 1 and reads no state.
 */
package engine.list;

public final class Gate {
   public static int value() {
      return 1;
   }
}
