/*
 * A final, empty subclass of Constants that adds no members.
 */
package game.sprite;

public final class DefaultTile extends Constants {
}
