package game.sprite;

/**
 * An effect: updated and painted each frame until it is detached.
 */
public abstract class ChatBuffer {
   public boolean detached;

   public abstract void update();

   public abstract void paint(Painter painter);
}
