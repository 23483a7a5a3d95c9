/*
 * Declares no members; every ActionHandler is a Tile and so a game.sprite.Notifier.
 */
package game;

public interface ActionHandler extends Tile {
}
