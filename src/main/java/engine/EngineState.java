/*
 * getLevel always returns the constant 1 and reads no state.
 */
package engine;

public class EngineState {
   public static int getLevel() {
      return 1;
   }
}
