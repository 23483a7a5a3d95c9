package game.sprite;

public final class LayoutMetrics {
    public int width;
    public int height;
    public int count;
    public int index;
    public int padding;
    public int gap;
    public int offset;
    /**
     * Starts false; only set changes it.
     */
    public boolean dirty = false;

    /**
     * Sets every field except offset, which keeps its value.
     */
    public final void set(int i, int i1, int i2,
            int i3, int i4, int i5, boolean z) {
        width = i;
        height = i1;
        count = i2;
        index = i3;
        padding = i4;
        gap = i5;
        dirty = z;
    }
}
