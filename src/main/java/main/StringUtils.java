/*
 * Wraps StringBuilder append and toString as static calls, and answers a fixed size of 1.
 */
package main;

public class StringUtils {
   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String asString(StringBuilder builder) {
      return builder.toString();
   }

   public static int getSize() {
      return 1;
   }
}
