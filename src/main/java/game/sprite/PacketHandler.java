/*
 * Handles incoming messages and takes switches for enabled, visible and selected state.
 */
package game.sprite;

public interface PacketHandler {
    void handle(Message message);
    void setEnabled(boolean enabled);
    void setVisible(boolean visible);

    void setSelected(boolean selected);
}
