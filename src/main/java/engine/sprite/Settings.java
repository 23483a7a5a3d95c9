/*
 * level always returns 1 and reads no state.
 */
package engine.sprite;

public class Settings {
   public static int level() {
      return 1;
   }
}
