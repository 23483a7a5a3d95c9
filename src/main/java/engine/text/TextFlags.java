/*
 * value always returns 1 and reads no state.
 */
package engine.text;

public class TextFlags {
   public static int value() {
      return 1;
   }
}
