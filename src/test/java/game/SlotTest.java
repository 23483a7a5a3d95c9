/*
 * Tests Slot, a key-binding entry. All fields are -1 until init fills them, and reset clears the
 * pressed keys and copies the primary entry into current. The key queries look through the keys
 * array, and the kind decides isAlphaKey. Teardown clears GameScreen.pressed, which reset and
 * Loop.hold both change.
 */
package game;

import static org.junit.Assert.*;

import main.GameScreen;
import main.Loop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SlotTest {
   @Before
   public void start() {
      main.Host.start();
   }

   @After
   public void stop() {
      java.util.Arrays.fill(GameScreen.pressed, false);
   }

   @Test
   public void aNewSlotIsUnboundUntilInit() {
      Slot slot = new Slot();
      // Unbound values are -1 and the default messages come from TextStore.
      assertEquals(-1, slot.primaryEntry);
      assertEquals(-1, slot.instance2);
      assertEquals(-1, slot.anchorY);
      assertEquals(-1, slot.Settings);
      assertEquals(-1, slot.PairEntry);
      assertEquals(-1, slot.kind);
      assertSame(TextStore.getDefaultMessages(), slot.enabled);
      assertFalse(slot.isAlphaKey());
      // init stores its last three arguments directly. The first reaches current through reset.
      slot.init(7, 8, 9, 10);
      assertEquals(8, slot.instance2);
      assertEquals(9, slot.anchorY);
      assertEquals(10, slot.Settings);
   }

   @Test
   public void resetForgetsPressedKeysAndTakesThePrimaryEntry() {
      Slot slot = new Slot();
      slot.init(7, 8, 9, 10);
      GameScreen.pressed[5] = true;
      slot.reset();
      assertFalse(GameScreen.pressed[5]);
      assertEquals(7, slot.current);
   }

   @Test
   public void hasNameAndHasCodeLookAtTheBoundKeys() {
      Slot slot = new Slot();
      assertFalse(slot.hasName());
      // hasCode skips null entries in keys.
      slot.keys = new KeyBinding[] {null, new KeyBinding(65)};
      assertTrue(slot.hasCode(65));
      assertFalse(slot.hasCode(66));
      // hasName is false for a lone 65 or a lone 136, but true for 65 together with 130.
      slot.keys = new KeyBinding[] {new KeyBinding(65)};
      assertFalse(slot.hasName());
      slot.keys = new KeyBinding[] {new KeyBinding(65), new KeyBinding(130)};
      assertTrue(slot.hasName());
      slot.keys = new KeyBinding[] {new KeyBinding(136)};
      assertFalse(slot.hasName());
   }

   @Test
   public void isNavigationKeyWhileOneOfItsKeysIsDown() {
      Slot slot = new Slot();
      assertFalse(slot.isNavigationKey());
      // Holding code 207 counts as navigation while held, and 65 does not. Each hold is released
      // so the key state does not carry over.
      Loop.hold(207, true);
      assertTrue(slot.isNavigationKey());
      Loop.hold(207, false);
      assertFalse(slot.isNavigationKey());
      Loop.hold(65, true);
      assertFalse(slot.isNavigationKey());
      Loop.hold(65, false);
   }

   @Test
   public void isAlphaKeyForItsKinds() {
      Slot slot = new Slot();
      // Kinds 0, 5, 11, 23, 32 and 35 are alphabetic, and 6 is not.
      int[] alpha = {0, 5, 11, 23, 32, 35};
      for(int i = 0; i < alpha.length; ++i) {
         slot.kind = (short) alpha[i];
         assertTrue(slot.isAlphaKey());
      }
      slot.kind = 6;
      assertFalse(slot.isAlphaKey());
   }
}
