package game;

import game.sprite.GridCell;

/**
 * A character on the map as the nodes move it: its place, where it walks next and what it does
 * there.
 */
public final class Actor {
   public static boolean dirty;
   public static boolean moved;
   public int x;
   public int y;
   public int pendingItem;
   public Object carried;
   public GridCell pendingMove;
   public int order;
   public Node2 pendingAction;

   // Walks a step toward the pending move; on arrival the move ends and the pending action runs
   public void update() {
      if(pendingMove != null) {
         x += Math.max(-4, Math.min(4, pendingMove.x - x));
         y += Math.max(-4, Math.min(4, pendingMove.y - y));
         if(x == pendingMove.x && y == pendingMove.y) {
            Node2 action = pendingAction;
            pendingMove = null;
            pendingAction = null;
            if(action != null) {
               action.drawNode();
            }
         }
      }
   }
}
