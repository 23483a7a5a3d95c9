package display;

import java.util.Vector;

import game.Actor;

/**
 * The map's layers, each a rectangle {x1, y1, x2, y2}.
 */
public final class Layers {
   public static final Vector layers = new Vector();

   // The first layer the actor stands in, or null
   public static Object find(Actor actor) {
      for(int i = 0; i < layers.size(); ++i) {
         int[] layer = (int[]) layers.elementAt(i);
         if(actor.x >= layer[0] && actor.x < layer[2] && actor.y >= layer[1] && actor.y < layer[3]) {
            return layer;
         }
      }
      return null;
   }
}
