package game.sprite;

/**
 * The message box on screen: set while one shows, null otherwise.
 */
public final class Overlay {
   public static Bounds dialog;
}
