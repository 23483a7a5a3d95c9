/*
 * Supplies the start text as the same literal on every call.
 */
package sprite;

public class Tools {
   public static String startText() {
      return "";
   }
}
