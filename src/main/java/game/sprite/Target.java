/*
 * An empty class with no fields or methods.
 */
package game.sprite;

public class Target {
}
