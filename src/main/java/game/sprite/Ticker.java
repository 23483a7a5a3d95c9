/*
 * Two shared static ints that stay 0 until other code assigns them.
 */
package game.sprite;

public class Ticker {
   public static int updateLimit;
   public static int maxItems;
}
