/*
 * Checks the ClockHandler text-entry dialog after the host starts: layout positions, when open
 * shows the box, typing, the send and delete soft keys, Enter submission, painted colours, and
 * keys routed through the game loop. The recording client stores each onText as owner:text and
 * each onAction as closed. start sets fixed close and delete captions and lays out a fresh dialog.
 * stop resets the shared statics and the shared instance, so no test sees another's state.
 */
package game;

import static org.junit.Assert.*;

import java.util.Vector;
import game.sprite.GameState;
import game.sprite.Overlay;
import game.sprite.TextHandler;
import main.GameScreen;
import main.Loop;
import main.Pixels;
import main.Settings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ClockHandlerTest {
   private final Vector heard = new Vector();
   private final TextHandler client = new TextHandler() {
      public void onText(String type, String text) {
         // type is the owner given to open, so a send for Bob records Bob:h.
         heard.addElement(type + ":" + text);
      }

      public void onAction() {
         heard.addElement("closed");
      }
   };
   private ClockHandler dialog;

   @Before
   public void start() {
      main.Host.start();
      TextStore.close = "close";
      TextStore.delete = "delete";
      dialog = new ClockHandler();
      // Tests below read positions set here without laying out again.
      dialog.layout();
   }

   @After
   public void stop() {
      // Only close and delete are reset here; the paint test resets send itself.
      TextStore.close = TextStore.delete = Config.getEmptyText();
      Settings.compact = false;
      Overlay.dialog = null;
      GameState.level = 0;
      // The shared instance lives across tests and the last test opens it, so its showing flag and
      // text are cleared.
      ClockHandler shared = ClockHandler.getInstance();
      shared.showing = false;
      shared.textBox.text = Config.getEmptyText();
   }

   @Test
   public void getInstanceKeepsOneDialog() {
      assertSame(ClockHandler.getInstance(), ClockHandler.getInstance());
   }

   @Test
   public void layoutCentresTheBoxAndPlacesSendAndDelete() {
      TextBox box = dialog.textBox;
      // x 16 leaves 16 on each side of the 144-wide box on a 176-wide screen, the size the paint
      // tests use.
      assertEquals(144, box.width);
      assertEquals(16, box.x);
      assertEquals(14, box.height);
      assertEquals(103, box.y);
      assertEquals(80, box.maxLength);
      // Ids 8000 and 8001 mark send and delete; onEvent(8000, …) later triggers send by id.
      assertEquals(8000, dialog.leftKey.id);
      assertEquals(2, dialog.leftKey.x);
      assertEquals(201, dialog.leftKey.y);
      assertEquals(8001, dialog.rightKey.id);
      assertEquals(106, dialog.rightKey.x);
      assertEquals(201, dialog.rightKey.y);

      // In compact layout the box rises from 103 to 98, the keys move inward (2→15, 106→93) and
      // the right key moves up from 201 to 190.
      Settings.compact = true;
      ClockHandler compact = new ClockHandler();
      compact.layout();
      assertEquals(98, compact.textBox.y);
      assertEquals(15, compact.leftKey.x);
      assertEquals(93, compact.rightKey.x);
      assertEquals(190, compact.rightKey.y);
   }

   @Test
   public void openShowsTheDialogOnceTheKeyTypedText() {
      // Key -1 opens nothing.
      dialog.open(-1, client, "Bob");
      assertFalse(dialog.showing);
      // While Overlay holds another dialog the key is still typed but the box stays hidden; the h
      // turns up in hi below.
      Overlay.dialog = new game.sprite.Bounds();
      dialog.open('h', client, "Bob");
      assertFalse(dialog.showing);
      Overlay.dialog = null;
      dialog.open('i', client, "Bob");
      assertTrue(dialog.showing);
      assertEquals("hi", dialog.textBox.text);
      assertEquals("close", dialog.rightKey.text);
   }

   @Test
   public void keyPressedTypesAndSwitchesTheRightCaption() {
      // Before open, keys are ignored. After open, typing switches the right caption from close to
      // delete.
      dialog.keyPressed('x');
      assertEquals("", dialog.textBox.text);
      assertEquals("close", dialog.rightKey.text);
      dialog.open('a', client, "Bob");
      dialog.keyPressed('b');
      assertEquals("ab", dialog.textBox.text);
      assertEquals("delete", dialog.rightKey.text);
   }

   @Test
   public void sendHandsTheTextOverAtMostOnceASecond() {
      dialog.open('h', client, "Bob");
      // drawNode on the left key sends: the client hears Bob:h, the box empties and the caption
      // returns to close.
      dialog.leftKey.drawNode();
      assertEquals("[Bob:h]", heard.toString());
      assertEquals("", dialog.textBox.text);
      assertEquals("close", dialog.rightKey.text);
      dialog.keyPressed('j');
      // A send straight after the last is refused, so only one entry is heard and j stays.
      dialog.onEvent(8000, null);
      assertEquals(1, heard.size());
      assertEquals("j", dialog.textBox.text);
   }

   @Test
   public void deleteRemovesACharacterThenClosesTheEmptyBox() {
      // Delete on a closed dialog keeps it closed.
      dialog.rightKey.drawNode();
      assertFalse(dialog.showing);
      dialog.open('a', client, "Bob");
      dialog.keyPressed('b');
      // ab becomes a. The next delete empties the box, still showing with nothing reported; delete
      // on the empty box then closes it and calls onAction.
      dialog.rightKey.drawNode();
      assertEquals("a", dialog.textBox.text);
      dialog.rightKey.drawNode();
      assertTrue(dialog.showing);
      assertEquals(0, heard.size());
      dialog.rightKey.drawNode();
      assertFalse(dialog.showing);
      assertEquals("[closed]", heard.toString());
   }

   @Test
   public void updateClockSubmitsOnEnter() {
      dialog.open('o', client, "Bob");
      dialog.keyPressed('k');
      // Without Enter nothing is sent. Key 10 marks the box submitted, and the next updateClock
      // sends ok and clears both the text and the flag.
      dialog.updateClock();
      assertEquals(0, heard.size());
      dialog.keyPressed(10);
      dialog.updateClock();
      assertEquals("[Bob:ok]", heard.toString());
      assertEquals("", dialog.textBox.text);
      assertFalse(dialog.textBox.submitted);
   }

   @Test
   public void paintDrawsPanelCaptionSoftKeysAndBox() {
      TextStore.send = "send";
      // A fresh dialog is built and laid out after the send caption is set.
      dialog = new ClockHandler();
      dialog.layout();
      dialog.open('W', client, "Bob");
      Pixels pixels = new Pixels(176, 220);
      dialog.paint(pixels.painter);
      // Fixed sample points check the panel, band and box colours; 0xF0E6C3 is also the colour
      // whose absence shows the dialog hidden below.
      assertEquals(0x8E855B, pixels.at(20, 85));
      assertEquals(0xF0E6C3, pixels.at(5, 95));
      assertEquals(0xFFFFFF, pixels.at(100, 110));
      // The third argument is a tolerance: 18 within 1, 16 within 1, 40 within 12 and 144 within
      // 18.
      assertEquals(18, pixels.ink(0xFFFFFF, 17, 105, 159, 115)[0], 1);
      assertEquals(16, pixels.ink(0xF0E6C3, 5, 91, 170, 101)[0], 1);
      int[] keys = pixels.columns(0xFFFFFF, 208, 219);
      assertEquals(40, keys[0], 12);
      assertEquals(144, keys[1], 18);
      // Reset at once, since stop does not touch the send caption.
      TextStore.send = Config.getEmptyText();

      Pixels hidden = new Pixels(176, 220);
      // At GameState.level 3 nothing of the dialog's band colour is drawn, so both column results
      // are -1; stop puts level back to 0.
      GameState.level = 3;
      dialog.paint(hidden.painter);
      assertArrayEquals(new int[] {-1, -1}, hidden.columns(0xF0E6C3, 0, 219));
   }

   @Test
   public void gameScreenRoutesKeysToTheShowingDialogAndPaintsIt() {
      // Drives the shared instance through the loop instead of the dialog from start.
      final ClockHandler shared = ClockHandler.getInstance();
      final Pixels pixels = new Pixels(176, 220);
      Loop.run(new Runnable() {
         public void run() {
            shared.layout();
            shared.open('h', client, "Ann");
            // i is typed through the loop, then -6 sends hi for Ann.
            Loop.key('i');
            Loop.key(-6);
         }
      }, new Runnable() {
         // Painted in a step of the loop, so the host does not paint at the same time
         public void run() {
            Loop.paint(pixels.painter.graphics);
         }
      });
      assertEquals("[Ann:hi]", heard.toString());
      // Slot 12 of GameScreen.pressed is not left set after the send.
      assertFalse(GameScreen.pressed[12]);
      // The band colour at (5,95), as in the paint test, shows the dialog drawn by the loop.
      assertEquals(0xF0E6C3, pixels.at(5, 95));
   }
}
