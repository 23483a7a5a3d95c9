/*
 * Tests Node2, a button that fires an event when drawNode is called. A node with its own listener
 * reports to that listener, collected in heard. A node without one reports to the static
 * AmountHelper.handler, collected in shared. Both record events as "id:argument". Other tests
 * paint a node into a Pixels buffer to check the row images, caption, icon and marker, and run
 * pointer frames through Loop to check the isReady hit test. Teardown clears the static handler,
 * marker image and row images so no test sees another's state.
 */
package game;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.Loop;
import main.Pixels;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Node2Test {
   /**
    * Events from the listener given to a node's constructor.
    */
   private final Vector heard = new Vector();
   private final ActionHandler listener = new ActionHandler() {
      public void onEvent(int id, Object argument) {
         heard.addElement(id + ":" + argument);
      }
   };
   /**
    * Events from the shared AmountHelper.handler set in start.
    */
   private final Vector shared = new Vector();

   @Before
   public void start() {
      main.Host.start();
      AmountHelper.handler = new ActionHandler() {
         public void onEvent(int id, Object argument) {
            shared.addElement(id + ":" + argument);
         }
      };
   }

   @After
   public void stop() throws Exception {
      AmountHelper.handler = null;
      AmountHelper.markerImage = null;
      // The row images are static on Node2, so they must be cleared after each test.
      rowImages(null, null, null, null);
   }

   // The row images: normal left, middle, right, and the three selected ones
   private static void rowImages(Image left, Image middle, Image right, Image selected) throws Exception {
      // The three selected parts all get the one selected image, so a selected row paints as a
      // single colour.
      String[] names = {"leftImage", "middleImage", "rightImage", "selectedLeftImage", "selectedMiddleImage", "selectedRightImage"};
      Image[] images = {left, middle, right, selected, selected, selected};
      for(int i = 0; i < names.length; ++i) {
         Field field = Node2.class.getDeclaredField(names[i]);
         field.setAccessible(true);
         field.set(null, images[i]);
      }
   }

   @Test
   public void theFiveConstructorsFireWhereTheirListenerIs() {
      Node2 plain = new Node2("A", 97);
      Node2 withArgument = new Node2("B", 98, "b");
      Node2 placed = new Node2("C", 5, 7);
      Node2 listened = new Node2("D", listener, 99, "d");
      Node2 listenedPlaced = new Node2("E", listener, 100, 3, 4);
      // A node built without a size is 76 by 24 and enabled.
      assertEquals(76, plain.width);
      assertEquals(24, plain.height);
      assertTrue(plain.enabled);
      assertEquals(0, plain.x + plain.y + listened.x + listened.y);
      assertEquals(5, placed.x);
      assertEquals(7, placed.y);
      assertEquals(4, listenedPlaced.y);
      // The placed node adds nothing to either vector. The other four report to the listener they
      // were given or, lacking one, to the shared handler. The argument is null where the
      // constructor takes none.
      plain.drawNode();
      withArgument.drawNode();
      placed.drawNode();
      listened.drawNode();
      listenedPlaced.drawNode();
      assertEquals("[97:null, 98:b]", shared.toString());
      assertEquals("[99:d, 100:null]", heard.toString());
   }

   @Test
   public void aDisabledNodeStillFiresAndAnIdOfZeroFiresNothing() {
      // Disabling a node does not stop drawNode from firing. An id of 0 fires nothing, even when a
      // listener is given.
      Node2 node = new Node2(null, listener, 7, null);
      node.enabled = false;
      node.drawNode();
      new Node2("x", listener, 0, null).drawNode();
      assertEquals("[7:null]", heard.toString());
      assertEquals(0, shared.size());
   }

   @Test
   public void drawLabelDrawsTheRowThenTheCaptionCentred() throws Exception {
      // Each part is 10 by 24 in its own colour, so its columns show where it was drawn.
      rowImages(Pixels.solid(10, 24, 0xFF0000), Pixels.solid(10, 24, 0x00FF00), Pixels.solid(10, 24, 0x0000FF), Pixels.solid(10, 24, 0x808080));
      Pixels pixels = new Pixels(200, 60);
      Node2 node = new Node2("WWW", listener, 1, 10, 20);
      node.drawLabel(pixels.painter);
      // At x 10 with width 76, the left cap covers 10-19. The middle stretches over 20-75, and the
      // right cap ends at 10 + 76 - 1 = 85. The caption centres near 10 + 76/2 = 48.
      assertArrayEquals(new int[] {10, 19}, pixels.columns(0xFF0000, 30, 30));
      assertArrayEquals(new int[] {20, 75}, pixels.columns(0x00FF00, 21, 21));
      assertArrayEquals(new int[] {76, 85}, pixels.columns(0x0000FF, 30, 30));
      int[] caption = pixels.columns(0xFFFFFF, 20, 43);
      assertEquals(48, (caption[0] + caption[1] + 1) / 2, 1);
      assertTrue(pixels.rows(0xFFFFFF)[0] >= 27);

      Pixels wide = new Pixels(200, 60);
      // After setLevel the node is 160 wide, so the selected row spans 10-169. The selected
      // caption turns 0xFFCC00 and centres near 10 + 160/2 = 90.
      node.setLevel();
      node.selected = true;
      node.drawLabel(wide.painter);
      assertArrayEquals(new int[] {10, 169}, wide.columns(0x808080, 21, 21));
      caption = wide.columns(0xFFCC00, 20, 43);
      assertEquals(90, (caption[0] + caption[1] + 1) / 2, 1);
      assertEquals(160, node.width);
   }

   @Test
   public void drawLabelWithAnIconDrawsItsMarkerWhenSelected() {
      AmountHelper.markerImage = Pixels.solid(4, 4, 0x0000FF);
      Node2 node = new Node2("I", listener, 1, 30, 10);
      // The 16-pixel icon at x 30 fills columns 30-45. The marker is not drawn while the node is
      // unselected.
      node.primaryImage = Pixels.solid(16, 16, 0xFF0000);
      Pixels pixels = new Pixels(100, 50);
      node.drawLabel(pixels.painter);
      assertArrayEquals(new int[] {30, 45}, pixels.columns(0xFF0000, 20, 20));
      assertArrayEquals(new int[] {-1, -1}, pixels.columns(0x0000FF, 0, 49));
      int[] caption = pixels.columns(0xFFFFFF, 0, 49);
      assertEquals(38, (caption[0] + caption[1] + 1) / 2, 1);
      assertEquals(13, pixels.rows(0xFFFFFF)[0], 2);

      // Selected, the 4-pixel marker is drawn in the node's top-left corner, at columns 30-33 and
      // rows 10-13.
      node.selected = true;
      node.drawLabel(pixels.painter);
      assertArrayEquals(new int[] {30, 33}, pixels.columns(0x0000FF, 10, 13));
      assertTrue(pixels.columns(0xFFCC00, 0, 49)[0] >= 0);

      // Centring moves the marker, and a secondary image is drawn as well.
      node.centered = true;
      node.drawLabel(pixels.painter);
      assertEquals(0x0000FF, pixels.at(37, 17));
      node.secondaryImage = Pixels.solid(16, 16, 0x00FF00);
      node.drawLabel(pixels.painter);
      assertEquals(0x00FF00, pixels.at(44, 24));
   }

   @Test
   public void isReadyHitTestsThePointerPressAndItsRelease() {
      final Node2 node = new Node2("R", listener, 1, 0, 0);
      final boolean[] ready = new boolean[4];
      // Each runnable is one loop frame. On the press frame isReady is false, though pressed is
      // set. On the frame after a release inside the 76 by 24 bounds it is true. A press and
      // release at x 80, outside the width, give false.
      Loop.run(new Runnable() {
         public void run() {
            Loop.press(10, 10);
            ready[0] = node.isReady();
            assertTrue(node.pressed);
            Loop.release(10, 10);
         }
      }, new Runnable() {
         public void run() {
            ready[1] = node.isReady();
            assertFalse(node.pressed);
            Loop.press(80, 10);
            Loop.release(80, 10);
         }
      }, new Runnable() {
         public void run() {
            ready[2] = node.isReady();
         }
      });
      assertFalse(ready[0]);
      assertTrue(ready[1]);
      assertFalse(ready[2]);
   }
}
