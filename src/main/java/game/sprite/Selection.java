/*
 * Holds the last selected index, starting at -1.
 */
package game.sprite;

public class Selection {
   public static int lastIndex = -1;
}
