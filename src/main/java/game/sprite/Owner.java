/*
 * A callback interface whose single refresh method implementers provide.
 */
package game.sprite;

public interface Owner {
   void refresh();
}
