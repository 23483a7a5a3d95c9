/*
 * Mutable holder of three public int coordinates, with no behavior.
 */
package sprite;

public final class Coords {
    public int x;
    public int y;
    public int z;
}
