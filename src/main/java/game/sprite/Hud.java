/*
 * Holds one shared visibility flag, false until something sets it.
 */
package game.sprite;

public class Hud {
   public static boolean visible;
}
