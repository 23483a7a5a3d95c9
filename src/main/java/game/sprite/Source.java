/*
 * Exposes four integer values, a reset and an active check.
 */
package game.sprite;

public interface Source {
    int first();
    int second();
    int third();
    int fourth();
    void reset();
    boolean isActive();
}
