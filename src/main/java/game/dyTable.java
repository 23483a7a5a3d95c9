package game;

/**
 * One key binding: the device key code it is bound to.
 */
public final class dyTable {
   public int key;

   public dyTable(int key) {
      this.key = key;
   }
}
