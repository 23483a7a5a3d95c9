package game;

/**
 * An action listener: the role of game.sprite.Notifier under the name package game uses.
 */
public interface Tile extends game.sprite.Notifier {
}
