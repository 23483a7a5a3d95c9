/*
 * A marker interface that adds nothing to game.Tile.
 */
package game.sprite;

public interface Renderable extends game.Tile {
}
