/*
 * Starts the headless MIDlet and checks SamplerBase's loop: it runs, and it measures more than 20
 * and at most 101 frames a second. It also checks that showDisplay makes the game screen current
 * at full size, and that a pointer press reaches GameScreen's static pointer state.
 */
package game.sprite;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import main.GameScreen;
import main.MidletHolder;
import org.junit.Before;
import org.junit.Test;

public class SamplerBaseTest {
   @Before
   public void start() {
      main.Host.start();
   }

   @Test
   public void loopRunsFramesOfAtLeastTenMillis() throws Exception {
      assertTrue(SamplerBase.running);
      // Waits over a second so that a full second of frames has been counted.
      Thread.sleep(1200);
      assertTrue(SamplerBase.framesPerSecond > 20 && SamplerBase.framesPerSecond <= 101);
   }

   @Test
   public void showDisplayMakesTheFullScreenCanvasCurrent() {
      GameScreen screen = Board.Display2.getScreen();
      SamplerBase.showDisplay(MidletHolder.getMidlet());
      assertSame(screen, Display.getDisplay(MidletHolder.getMidlet()).getCurrent());
      assertEquals(screen.getHeight(), screen.getCellHeight());
      assertEquals(screen.getWidth(), screen.getCellWidth());
   }

   @Test
   public void pointerEventsReachTheScreen() throws Exception {
      GameScreen screen = Board.Display2.getScreen();
      // pointerPressed is not public on SamplerBase, so it is called by reflection on the screen
      // object.
      java.lang.reflect.Method press = SamplerBase.class.getDeclaredMethod("pointerPressed", int.class, int.class);
      press.setAccessible(true);
      press.invoke(screen, 100, 50);
      assertTrue(GameScreen.pointerDown);
      assertEquals(100, GameScreen.pointerX);
      assertEquals(50, GameScreen.getPointerY());
   }
}
