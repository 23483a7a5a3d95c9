/*
 * Receives events as an integer kind plus an untyped data object.
 */
package game.sprite;

public interface Notifier {
    void onEvent(int kind, Object data);
}
