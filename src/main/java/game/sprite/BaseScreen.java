package game.sprite;

/**
 * A screen that GameScreen runs: updated and ticked each frame, then painted.
 */
public abstract class BaseScreen {
   public void init() {
   }

   public abstract void update();

   public abstract void tick();

   public abstract void paint(Painter painter);
}
