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
}
