package game.sprite;

/**
 * A screen that GameScreen runs: updated and ticked each frame, then painted.
 */
public abstract class BaseScreen {
   public game.Node2 leftButton;
   public game.Node2 centerButton;
   public game.Node2 rightButton;
   public boolean enabled = true;

   public void init() {
   }

   public void update() {
   }

   public void tick() {
   }

   // Draws the three buttons as the soft keys
   public void paint(Painter painter) {
      ui.FrameRenderer.drawSoftKeys(painter, leftButton, centerButton, rightButton);
   }

   // The soft keys, fire or a tap open the buttons
   public void run() {
      boolean[] keys = Config.getFlag();
      game.Node2 node = keys[12] ? leftButton : keys[13] ? rightButton : keys[5] ? centerButton : null;
      for(int i = 0; i < 3; ++i) {
         game.Node2 button = i == 0 ? leftButton : i == 1 ? centerButton : rightButton;
         if(button != null && button.isReady()) {
            node = button;
         }
      }
      Config.clearFlags();
      if(node != null) {
         node.drawNode();
      }
   }
}
