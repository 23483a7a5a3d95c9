package game;

/**
 * The links Slot reads (Input.selection.entries, Input.buttons.mapping, Input.keyboardListener):
 * every link is this class, whose statics answer the chain ends.
 */
public final class Input {
   public static Input selection;
   public static Input entries;
   public static Input buttons;
   public static Input mapping;
   public static Input keyboardListener;

   public static int getPrimaryEntry(Slot slot) {
      return slot.primaryEntry;
   }

   public static int keyOf(KeyBinding binding) {
      return binding.key;
   }

   public static int getCode(int key) {
      return key;
   }

   public static boolean isKeyDown(Slot slot, int code) {
      return main.GameScreen.isDown(code);
   }
}
