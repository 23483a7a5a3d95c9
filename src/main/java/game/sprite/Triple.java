/*
 * Holds three integers in an array of fixed length, allocated when the object is created.
 */
package game.sprite;

public final class Triple {
    public int[] values = new int[3];
}
