package game.sprite;

/**
 * The objects that Board's links reach.
 */
public class Context {
   public static int getIndex(Frame frame) {
      return frame.instance2;
   }
}
