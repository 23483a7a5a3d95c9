/*
 * Declares no members of its own beyond those Tile brings.
 */
package game;

public interface Renderable extends Tile {
}
