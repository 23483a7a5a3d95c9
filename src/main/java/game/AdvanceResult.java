package game;

/**
 * What one Frame2.advance call found: the selected index, whether a tap or hold was handled, and
 * whether the pointer is still pressed.
 */
public final class AdvanceResult {
   public int selectedIndex;
   public boolean handled;
   public boolean pressed;
}
