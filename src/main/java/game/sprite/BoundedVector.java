/*
 * A Vector that runs its mutating calls while holding its own monitor. Add and insert print a size
 * notice to standard output once more than 1000 elements are held. Each notice is a prefix and a
 * suffix decoded from slices of the code table, with the optional label and the current size
 * between them. The element is still added after the notice, so the vector keeps growing past the
 * threshold.
 */
package game.sprite;

import java.util.Vector;

public class BoundedVector extends Vector {
    /**
     * Encoded notice text: addElement reads offset 0 (length 44) and offset 44 (length 6), and
     * insertElementAt reads offset 50 (length 44) and offset 94 (length 6).
     */
    private static final short[] codes = {2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2769, 2390, 2328, 2307, 2331, 2379, 2390, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2642, 2767, 2689, 2714, 2690, 2770, 2767};
    /**
     * The name shown in notices; it stays null when the no-argument constructor is used.
     */
    private String label;

    public BoundedVector() {
    }

    public BoundedVector(String label) {
        this.label = label;
    }

    private static String labelOf(BoundedVector v) {
        // Gives null instead of the label when TextStore.mode() is zero or below.
        return engine.sprite.TextStore.mode() > 0 ? v.label : null;
    }

    private static short[] codeTable() {
        // Hands out the table only while Counter2.readyCount() is non-negative, and null
        // otherwise.
        return Counter2.readyCount() >= 0 ? codes : null;
    }

    // Prints a notice with the label and current size once the vector holds more than 1000 elements.
    @Override
    public void addElement(Object item) {
        synchronized (this) {
            // The size is checked before adding: at size 1000 nothing prints, while at 1001 the
            // notice prints and the 1002nd element is still added.
            if (main.AmountHelper.sizeOf(this) > 1000) {
                main.BinaryStreams.printLine(main.AmountHelper.getStandardOutput(), main.BinaryStreams.toText(Counter2.appendNumber(main.BinaryStreams.appendText(main.BinaryStreams.appendText(new StringBuilder(engine.engine.TextTable.decode(codeTable(), 0, 44, 2733)), labelOf(this)), engine.sprite.TextStore.decode(codeTable(), 44, 6, 2422)), main.AmountHelper.sizeOf(this))));
            }
            super.addElement(item);
        }
    }

    @Override
    public void insertElementAt(Object item, int index) {
        synchronized (this) {
            if (main.AmountHelper.sizeOf(this) > 1000) {
                main.BinaryStreams.printLine(main.AmountHelper.getStandardOutput(), main.BinaryStreams.toText(Counter2.appendNumber(main.BinaryStreams.appendText(main.BinaryStreams.appendText(new StringBuilder(main.BufferUtils.decode(codeTable(), 50, 44, 2606)), labelOf(this)), Counter2.decodeText(codeTable(), 94, 6, 2799)), main.AmountHelper.sizeOf(this))));
            }
            super.insertElementAt(item, index);
        }
    }

    @Override
    public void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public boolean removeElement(Object obj) {
        boolean removeElement;
        synchronized (this) {
            removeElement = super.removeElement(obj);
        }
        return removeElement;
    }

    @Override
    public void removeElementAt(int index) {
        synchronized (this) {
            super.removeElementAt(index);
        }
    }
}
