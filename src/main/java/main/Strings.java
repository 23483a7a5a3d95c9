/*
 * Appends text to the builder in place, then returns the builder's whole contents.
 */
package main;

public class Strings {
   public static String toText(StringBuilder builder, String text) {
      return builder.append(text).toString();
   }
}
