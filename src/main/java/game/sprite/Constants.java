/*
 * An empty holder class with no fields or methods.
 */
package game.sprite;

public class Constants {
}
