/*
 * getLevel returns the constant 1; the class holds no fields.
 */
package engine.state;

public class ViewState {
   public static int getLevel() {
      return 1;
   }
}
