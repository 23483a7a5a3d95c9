/*
 * Reads a Screen's version field directly; no formatting happens here.
 */
package sprite;

public class Utils {
   public static int formatVersion(Screen screen) {
      return screen.version;
   }
}
