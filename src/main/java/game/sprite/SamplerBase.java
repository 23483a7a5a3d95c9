/*
 * A MIDP Canvas base that turns pointer pixel positions into grid cells and runs a game loop on
 * its own thread. Each pointer callback divides x and y by ChatUtils.getGridSize() and passes them
 * to an abstract handler only when its own gate holds. run waits 100 ms, then loops while running
 * is true and ChatUtils.getCount() is positive. Each pass counts frames for the static
 * framesPerSecond, calls updateGame, repaints and waits for the paint, then sleeps so a frame
 * lasts at least 10 ms.
 */
package game.sprite;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import main.BinaryStreams;
import main.BufferUtils;
import main.GameMidlet;
import main.GameScreen;

public abstract class SamplerBase extends Canvas implements Runnable {
   /**
    * Start of the current one-second frame-counting window.
    */
   private static long lastFrameTime;
   private static int frameCount;
   public static int framesPerSecond;
   public static boolean running;

   protected abstract void onPointerDrag(int x, int y);

   protected abstract void onPointerPress(int x, int y);

   protected abstract void onPointerRelease(int x, int y);

   protected abstract void updateGame();

   public final int getCellHeight() {
      int height = super.getHeight();
      // Rounds up, so a partial cell at the edge still counts: height 100 with grid 8 gives 12 + 1
      // = 13.
      return height / ChatUtils.getGridSize() + (height % ChatUtils.getGridSize() == 0 ? 0 : 1);
   }

   public final int getCellWidth() {
      int width = super.getWidth();
      return width / ChatUtils.getGridSize() + (width % ChatUtils.getGridSize() == 0 ? 0 : 1);
   }

   private static int getFrameCount() {
      // Below level 1 this reports zero, which keeps restarting the window and holds frameCount at
      // 1.
      return Board.Settings.Flags.getLevel() > 0 ? frameCount : 0;
   }

   protected final void pointerDragged(int x, int y) {
      // Integer division truncates, so with grid 8 pixel 17 becomes cell 2.
      x /= ChatUtils.getGridSize();
      y /= ChatUtils.getGridSize();
      if(BufferUtils.getState() < 0) {
         this.onPointerDrag(x, y);
      }

   }

   protected final void pointerPressed(int x, int y) {
      x /= ChatUtils.getGridSize();
      y /= ChatUtils.getGridSize();
      if(Board.Config.State.getMode() > 0) {
         this.onPointerPress(x, y);
      }

   }

   public static void showDisplay(GameMidlet midlet) {
      Display display = null;
      // The Display is fetched only when the palette value is non-negative, and it is used under
      // the same test.
      if(BinaryStreams.getPalette() >= 0) {
         display = Display.getDisplay(midlet);
      }

      GameScreen screen = Board.Display2.getScreen();
      if(BinaryStreams.getPalette() >= 0) {
         display.setCurrent((Displayable) screen);
      }

   }

   protected final void pointerReleased(int x, int y) {
      x /= ChatUtils.getGridSize();
      y /= ChatUtils.getGridSize();
      if(TouchState.getValue() >= 0) {
         this.onPointerRelease(x, y);
      }

   }

   public void run() {
      try {
         // Any exception from this startup delay is ignored.
         BufferUtils.sleep(100L);
      } catch (Exception e) {
         ;
      }

      // Setting running false elsewhere ends the loop at its next check.
      running = true;

      while(true) {
         boolean active = false;
         if(ChatUtils.getCount() > 0) {
            active = running;
         }

         if(!active) {
            break;
         }

         // Publish the number of frames counted during the last second
         if(getFrameCount() == 0) {
            lastFrameTime = Board.Display2.getTime();
         } else if(Board.Display2.getTime() - (ChatUtils.getCount() < 0?0L:lastFrameTime) > 1000L) {
            // Publishes once more than 1000 ms have passed, then starts a new window.
            framesPerSecond = getFrameCount();
            frameCount = 0;
            lastFrameTime = Board.Display2.getTime();
         }

         // Counts this frame; getFrameCount returns 0 at level 0, so the count never grows there.
         frameCount = getFrameCount() + 1;
         long frameStart = Board.Display2.getTime();
         if(BufferUtils.getState() <= 0) {
            this.updateGame();
         }

         if(ChatUtils.getCount() > 0) {
            this.repaint();
         }

         if(ChatUtils.getCount() > 0) {
            this.serviceRepaints();
         }

         // Keep each frame at least 10 ms long
         long elapsed = Board.Display2.getTime() - frameStart;
         if(elapsed < 10L) {
            while(true) {
               try {
                  long sleepStart = Board.Display2.getTime();
                  BufferUtils.sleep(10L - elapsed);
                  // Repeats until the measured sleep covers the remaining time: after a 3 ms frame
                  // it asks for 7 ms, and sleeps 7 ms again if it woke early.
                  if(Board.Display2.getTime() - sleepStart >= 10L - elapsed) {
                     break;
                  }
               } catch (Exception e) {
                  BufferUtils.logMessage(e);
                  break;
               }
            }
         } else {
            try {
               // A frame that already took 10 ms or more still gets a 1 ms pause.
               BufferUtils.sleep(1L);
            } catch (Exception e) {
               BufferUtils.logMessage(e);
            }
         }
      }

   }

   public SamplerBase() {
      // Full-screen mode is set only when the active item is non-negative.
      if(Board.Config.getActiveItem() >= 0) {
         this.setFullScreenMode(true);
      }

      super.getWidth();
      super.getHeight();
      Painter.instance = 1;
   }
}
