/*
 * A BoundedVector whose label goes straight to the superclass constructor.
 */
package game.sprite;

public class Animation extends BoundedVector {
   public Animation(String label) {
      super(label);
   }
}
