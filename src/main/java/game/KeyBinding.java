package game;

/**
 * One key binding: the device key code it is bound to.
 */
public final class KeyBinding {
   public int key;

   public KeyBinding(int key) {
      this.key = key;
   }
}
