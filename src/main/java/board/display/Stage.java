package board.display;

import game.sprite.LayoutConstants;

public class Stage {
   // Anchor of a mirrored part, drawn from its right edge
   public static int getPrefix() {
      return LayoutConstants.MARGIN;
   }
}
