/*
 * Holds a mutable x, y position and a tag that the constructor leaves at 0.
 */
package game.sprite;

public final class GridCell {
    public int tag;
    public int x;
    public int y;

    public GridCell(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
