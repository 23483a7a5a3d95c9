/*
 * Checks the dialogs through the host's game loop: a popup sprite that is placed, painted, counted
 * down and cleared, a CountdownSprite modal that lays out three buttons, forwards the fire key and
 * closes itself on a deadline, the message path into that modal, and the Scroller marquee. Each
 * test starts the host first. restore() turns off compact mode and clears the active popup and
 * pending command inside a loop step, so the next test starts with no dialog. Private timing
 * fields are forced through reflection so the tests need not wait in real time.
 */
package game.sprite;

import static org.junit.Assert.*;

import game.Node2;
import java.lang.reflect.Field;
import main.Engine;
import main.Loop;
import main.Pixels;
import main.Settings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DialogsTest {
   @Before
   public void start() {
      main.Host.start();
   }

   @After
   public void restore() {
      Settings.compact = false;
      Loop.run(() -> {
         main.Game.getInstance().activePopup = null;
         Engine.pendingCommand = null;
      });
   }

   /**
    * Looks the field up on the object's own class only, so a field declared in a superclass is not
    * found and getDeclaredField throws NoSuchFieldException.
    */
   private static void set(Object target, String name, Object value) throws Exception {
      Field field = target.getClass().getDeclaredField(name);
      field.setAccessible(true);
      field.set(target, value);
   }

   @Test
   public void theLoopPlacesAndCountsDownThePopupAndClearsItAtZero() throws Exception {
      final Sprite popup = new Sprite();
      final Node2 node = new Node2("n", 1);
      popup.setItem("hi", node, new Node2("a", 2));
      Loop.run(() -> {
         main.Game.getInstance().activePopup = popup;
      }, () -> {
         // The popup's expected x is 176 less 5 less 120, that is 51, and its node sits 35 further
         // left, at 16.
         assertEquals(176 - 5 - 120, popup.x);
         assertEquals(45, popup.y);
         assertEquals(popup.x - 35, node.x);
         Pixels pixels = new Pixels(176, 220);
         popup.paint(pixels.painter);
         // A white pixel 3 inside the popup's corner shows the panel was painted.
         assertEquals(0xFFFFFF, pixels.at(popup.x + 3, popup.y + 3));
      });
      // a two-line text starts where the popup puts its top, inside the panel
      popup.setItem("A popup text long enough for two lines", node, new Node2("a", 2));
      Loop.run(() -> {
         main.Game.getInstance().activePopup = popup;
      }, () -> {
         Pixels pixels = new Pixels(176, 220);
         popup.paint(pixels.painter);
         int top = popup.y + 1;
         // Moves down one row at a time from just under the popup top; ink gives a negative first
         // value while the row between x+2 and x+117 has no white.
         while(pixels.ink(0xFFFFFF, popup.x + 2, top, popup.x + 117, top)[0] < 0) {
            ++top;
         }
         // The first row of text must lie within 2 pixels of 8 below the popup top.
         assertEquals(popup.y + 8, top, 2);
      });
      set(popup, "remaining", 1);
      set(popup, "lastTick", 0L);
      // With remaining at 1 and lastTick at 0, one empty frame is enough for the countdown to
      // reach zero and drop the popup.
      Loop.run(() -> {
      }, () -> {
         assertNull(main.Game.getInstance().activePopup);
      });
   }

   @Test
   public void theModalScreenPlacesItsButtonsAndClosesItselfWhenTimed() throws Exception {
      Settings.compact = true;
      final CountdownSprite modal = new CountdownSprite();
      Node2 left = new Node2("l", 1);
      final StringBuffer heard = new StringBuffer();
      Node2 center = new Node2("c", (id, data) -> heard.append(id), 7, null);
      Node2 right = new Node2("r", 3);
      modal.setMessage("Some words for the modal screen", left, center, right);
      // On a 176 wide screen the centre is 88, so the left, centre and right buttons start at 15,
      // 53 and 93, and the row sits 50 above the 220 bottom, at 170.
      assertEquals(176 / 2 - 73, left.x);
      assertEquals(176 / 2 - 35, center.x);
      assertEquals(176 / 2 + 5, right.x);
      assertEquals(220 - 50, right.y);
      Loop.run(() -> {
         modal.reset();
      }, () -> {
         Pixels pixels = new Pixels(176, 220);
         Loop.paint(pixels.painter.graphics);
         // Takes the black text in the band from x 12 to 163 and y 110 to 174; the midpoint of its
         // first and last inked columns must be the centre 88, within 3 pixels.
         int[] text = pixels.ink(0, 12, 220 - 80 - 38 + 8, 163, 220 - 38 - 8);
         assertEquals(88, (text[0] + text[1]) / 2, 3);
         assertSame(modal, Engine.pendingCommand);
         // Key 5 fires the centre button, whose callback appends its id 7; the next frame checks
         // that.
         Loop.key(javax.microedition.lcdui.Canvas.KEY_NUM5);
      }, () -> {
         assertEquals("7", heard.toString());
         modal.showTimed();
      });
      set(modal, "deadline", 1L);
      // A deadline of 1 is already past, so one more frame closes the modal and clears the pending
      // command.
      Loop.run(() -> {
      }, () -> {
         assertNull(Engine.pendingCommand);
      });
   }

   @Test
   public void aMessageTheProgramShowsIsSeenOnTheModalScreen() {
      Loop.run(() -> {
         // showMessage must open the same CountdownSprite modal, with its text centred in the same
         // band as above.
         Resources.showMessage("Lost", 8885);
      }, () -> {
         assertTrue(Engine.pendingCommand instanceof CountdownSprite);
         Pixels pixels = new Pixels(176, 220);
         Loop.paint(pixels.painter.graphics);
         int[] text = pixels.ink(0, 12, 220 - 80 - 38 + 8, 163, 220 - 38 - 8);
         assertEquals(88, (text[0] + text[1]) / 2, 3);
      });
   }

   @Test
   public void theMarqueeCentresShortTextAndScrollsLongTextAfterAPause() {
      Pixels pixels = new Pixels(176, 220);
      Font font = Font.shared(Font.LIGHT);
      Scroller.draw(pixels.painter, "ab", 20, 10, 100, 20, font);
      int[] shortText = pixels.columns(0xFFFFFF, 10, 29);
      // The short text "ab" in a box 100 wide starting at x 20 is centred near 70.
      assertEquals(70, (shortText[0] + shortText[1]) / 2, 2);
      String text = "a long text that does not fit in the box at all";
      int[][] bands = new int[3][];
      // Scroller keeps its position between calls, so 52 draws are run and frames 0, 49 and 51 are
      // kept: frames 0 and 49 must match, as the text pauses, and by frame 51 it has moved one
      // pixel left, so column x of frame 51 equals column x+1 of frame 0.
      for(int i = 0; i < 52; ++i) {
         Pixels frame = new Pixels(176, 220);
         Scroller.draw(frame.painter, text, 20, 40, 100, 20, font);
         if(i == 0 || i == 49 || i == 51) {
            bands[i == 0 ? 0 : i == 49 ? 1 : 2] = band(frame);
         }
      }
      assertArrayEquals(bands[0], bands[1]);
      for(int y = 0; y < 20; ++y) {
         for(int x = 0; x < 99; ++x) {
            assertEquals(bands[0][y * 100 + x + 1], bands[2][y * 100 + x]);
         }
      }
      // reset puts the marquee back at its start, so the next draw matches frame 0.
      Scroller.reset();
      Pixels again = new Pixels(176, 220);
      Scroller.draw(again.painter, text, 20, 40, 100, 20, font);
      assertArrayEquals(bands[0], band(again));
   }

   // The box of the marquee as painted
   private static int[] band(Pixels pixels) {
      // Copies the 100 by 20 box at (20, 40) row by row, with a scan length of 100.
      int[] rgb = new int[100 * 20];
      pixels.image.getRGB(rgb, 0, 100, 20, 40, 100, 20);
      return rgb;
   }
}
