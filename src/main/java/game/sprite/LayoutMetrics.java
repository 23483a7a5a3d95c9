/*
 * Mutable holder of layout numbers, filled in one step by set.
 */
package game.sprite;

public final class LayoutMetrics {
    public int width;
    public int height;
    public int count;
    public int index;
    public int padding;
    public int gap;
    public int offset;
    public boolean dirty = false;

    /**
     * Writes every field except offset, which keeps its previous value; dirty is overwritten, not
     * combined with its old value.
     */
    public final void set(int width, int height, int count,
            int index, int padding, int gap, boolean dirty) {
        this.width = width;
        this.height = height;
        this.count = count;
        this.index = index;
        this.padding = padding;
        this.gap = gap;
        this.dirty = dirty;
    }
}
