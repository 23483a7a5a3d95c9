/*
 * Two one-line helpers: reading a countdown timer's code and appending an int to a builder.
 */
package game.sprite;

public class Values {
   public static int getCode(CountdownTimer timer) {
      return timer.code;
   }

   public static StringBuilder append(StringBuilder builder, int value) {
      return builder.append(value);
   }
}
