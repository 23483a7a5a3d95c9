/*
 * getLevel returns the constant 1; the class holds no fields.
 */
package engine.render;

public class ClipState {
   public static int getLevel() {
      return 1;
   }
}
