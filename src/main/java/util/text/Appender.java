/*
 * Appends a long's decimal digits and returns that same builder.
 */
package util.text;

public class Appender {
   public static StringBuilder append(StringBuilder builder, long value) {
      return builder.append(value);
   }
}
