/*
 * Holds the map cursor as a shared static and reads an actor's x through an untyped reference.
 */
package display.grid;

import game.Actor;

public final class Cells {
   // The map's cursor
   public static Object cursor;

   /**
    * Throws ClassCastException unless the object is an Actor.
    */
   public static int positionOf(Object actor) {
      return ((Actor) actor).x;
   }

   public static Object getCursor() {
      return cursor;
   }
}
