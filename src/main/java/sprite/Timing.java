/*
 * Answers a fixed phase of 1 on every call.
 */
package sprite;

public class Timing {
   public static int phase() {
      return 1;
   }
}
