/*
 * Holds a public count alongside a public array of Probe items.
 */
package game.sprite;

public final class Chunk {
    public int count;
    public Probe[] items;
}
