/*
 * Receives text strings tagged with a type, and a separate action callback with no arguments.
 */
package game.sprite;

public interface TextHandler {
    void onText(String type, String text);
    void onAction();
}
