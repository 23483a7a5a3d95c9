/*
 * Drives InventoryScreen through the running host: its first two-button layout, key and pointer
 * input sent through the host screen's own handlers by reflection, the entry list built from
 * Context counts, opening an ItemScreen for the chosen entry, and painting. start() clears the
 * current screen, runs a frame, builds a new screen and opens it with BinaryStreams before reading
 * the cell size; reload() clears the current screen and Context.names after each test. The buttons
 * are read from the screen's private "animation" vector.
 */
package game.sprite;

import static org.junit.Assert.*;

import engine.util.StringTools;
import game.Node2;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BinaryStreams;
import main.GameMidlet;
import main.GameScreen;
import main.Loop;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InventoryScreenTest {
   private InventoryScreen screen;
   private int width;
   private int height;

   @Before
   public void start() throws Exception {
      main.Host.start();
      GameScreen.current = null;
      Loop.frames(1);
      screen = new InventoryScreen();
      BinaryStreams.open(screen);
      width = Board.Display2.getScreen().getCellWidth();
      height = Board.Display2.getScreen().getCellHeight();
   }

   @After
   public void reload() {
      GameScreen.current = null;
      Context.names = null;
   }

   private Vector nodes() throws Exception {
      Field list = InventoryScreen.class.getDeclaredField("animation");
      list.setAccessible(true);
      return (Vector) list.get(screen);
   }

   private Node2 node(int i) throws Exception {
      return (Node2) nodes().elementAt(i);
   }

   /**
    * Takes keyPressed from GameScreen when given one argument and the two-argument pointer methods
    * from SamplerBase, invokes it on the host screen, then runs three frames so the screen reacts
    * before the test reads it.
    */
   private static void call(String name, int... args) throws Exception {
      Class[] types = new Class[args.length];
      Object[] values = new Object[args.length];
      for(int i = 0; i < args.length; ++i) {
         types[i] = int.class;
         values[i] = new Integer(args[i]);
      }
      Method method = (args.length == 1 ? GameScreen.class : SamplerBase.class).getDeclaredMethod(name, types);
      method.setAccessible(true);
      method.invoke(Board.Display2.getScreen(), values);
      Loop.frames(3);
   }

   @Test
   public void aNewScreenLaysOutItsTwoButtonsInTheCentre() throws Exception {
      // Fresh values: limits of 100 and 200, a scene index from 0 to 8 other than 5, and no
      // pointer position.
      assertEquals(100, Ticker.updateLimit);
      assertEquals(200, Ticker.maxItems);
      assertTrue(Scene.index >= 0 && Scene.index < 9 && Scene.index != 5);
      assertEquals(-1, GameScreen.pointerX);
      assertEquals(2, nodes().size());
      assertEquals(98, AmountHelper.getId(node(0)));
      assertEquals(97, AmountHelper.getId(node(1)));
      // The buttons meet at the centre: the first starts 81 left of it, the second at it, and the
      // second's top is 14 above the middle.
      assertEquals(width / 2 - 81, node(0).x);
      assertEquals(width / 2, node(1).x);
      assertEquals(height / 2 - 14, node(1).y);
   }

   @Test
   public void keysMoveTheSelectionAndFireOpensTheChosenEntry() throws Exception {
      GameScreen.current = screen;
      // Key 6 selects the second button, id 97, and its text becomes the centre soft key label
      // from Context.getName().
      call("keyPressed", Canvas.KEY_NUM6);
      assertEquals(97, AmountHelper.getId(screen.centerButton));
      assertEquals(Context.getName(), screen.centerButton.text);
      // Firing it lists one node per item whose Context count is non-zero, in item order; the test
      // rebuilds that list to compare sizes and the second entry's text.
      call("keyPressed", Canvas.KEY_NUM5);
      Vector listed = new Vector();
      for(int i = 0; i < Config.itemNames().length; ++i) {
         if(Context.getCounts()[i] != 0) {
            listed.addElement(new Integer(i));
         }
      }
      assertEquals(listed.size(), nodes().size());
      assertEquals(Config.itemNames()[((Integer) listed.elementAt(1)).intValue()], node(1).text);
      // Moving right and firing again opens an ItemScreen for the second listed item, records that
      // index in StringTools and leaves GameMidlet.instance equal to that item's value.
      call("keyPressed", Canvas.KEY_NUM6);
      call("keyPressed", Canvas.KEY_NUM5);
      int chosen = ((Integer) listed.elementAt(1)).intValue();
      assertTrue(GameScreen.current instanceof ItemScreen);
      assertEquals(chosen, ItemScreen.itemIndex);
      assertEquals(chosen, StringTools.getSelectedIndex());
      assertEquals(StringTools.getValues()[chosen], GameMidlet.instance);
   }

   @Test
   public void openTakesTheSelectedEntryOfAFilteredList() throws Exception {
      // Event 98 lists the entries and 99 opens the selected one; entry ids are the item index
      // plus 100, so the opened index is the first node's id less 100.
      screen.onEvent(98, null);
      screen.onEvent(99, null);
      assertEquals(AmountHelper.getId(node(0)) - 100, ItemScreen.itemIndex);
   }

   @Test
   public void downStopsAtTheLastEntryAndFireOnAnEmptyListDoesNothing() throws Exception {
      // Three names, all with non-zero counts, give three entries.
      Context.names = new String[]{"a", "b", "c"};
      Context.counts = new int[]{1, 2, 3};
      screen.onEvent(97, null);
      // After ticks with flag 6 and then flag 8 set, flag 8 has been consumed and the selection
      // rests on the last entry, id 102.
      Config.getFlag()[6] = true;
      screen.tick();
      Config.getFlag()[8] = true;
      screen.tick();
      assertFalse(Config.getFlag()[8]);
      screen.update();
      assertEquals(102, AmountHelper.getId(screen.centerButton));
      assertEquals(node(0).x, node(2).x);
      // The third entry starts a second row: the same x as the first and 29 lower.
      assertEquals(node(0).y + 29, node(2).y);
      // Event 98 now leaves no entries, and a tick with flag 5 set on the empty list only clears
      // the flag.
      screen.onEvent(98, null);
      assertEquals(0, nodes().size());
      Config.getFlag()[5] = true;
      screen.tick();
      assertFalse(Config.getFlag()[5]);
   }

   @Test
   public void aTapOnAButtonRunsItsCommand() throws Exception {
      GameScreen.current = screen;
      // The tap lands 30 right and 10 below the second button's corner, inside it; the pointer is
      // reset to -1,-1 afterwards.
      int x = node(1).x + 30;
      int y = node(1).y + 10;
      call("pointerPressed", x, y);
      call("pointerReleased", x, y);
      AmountHelper.setPosition(-1, -1);
      assertEquals(Config.itemNames()[0], node(0).text);
   }

   @Test
   public void paintDrawsTheButtonsAndTheSoftKey() throws Exception {
      screen.update();
      Image image = Image.createImage(width, height);
      Painter painter = new Painter();
      painter.graphics = image.getGraphics();
      screen.paint(painter);
      // Each 76 by 24 button box and the bottom 20-pixel soft key strip hold a non-black pixel,
      // while the top 20 rows stay black.
      assertTrue(lit(image, node(0).x, node(0).y, 76, 24));
      assertTrue(lit(image, node(1).x, node(1).y, 76, 24));
      assertTrue(lit(image, 0, height - 20, width, 20));
      assertFalse(lit(image, 0, 0, width, 20));
   }

   private static boolean lit(Image image, int x, int y, int w, int h) {
      // Reads the region's ARGB values and ignores alpha, returning true at the first non-black
      // pixel.
      int[] pixels = new int[w * h];
      image.getRGB(pixels, 0, w, x, y, w, h);
      for(int i = 0; i < pixels.length; ++i) {
         if((pixels[i] & 0xFFFFFF) != 0) {
            return true;
         }
      }
      return false;
   }
}
