/*
 * Takes over GameScreen.current until every step has run or 5 s have passed, then restores the
 * previous screen and rethrows any failure on the calling thread. frames polls Counter2.ticks, and
 * the input and paint methods call Display2's screen directly on the caller's thread.
 */
package main;

import javax.microedition.lcdui.Graphics;

import game.sprite.BaseScreen;
import game.sprite.Display2;
import game.sprite.Painter;

/**
 * Runs test steps on the game loop, one step in the tick of each frame, as GameScreen runs a
 * screen; and gives the steps the pointer and the keys as the device does.
 */
public class Loop {
   public static void run(final Runnable... steps) {
      Host.start();
      final int[] done = new int[1];
      final Throwable[] failure = new Throwable[1];
      BaseScreen previous = GameScreen.current;
      GameScreen.current = new BaseScreen() {
         public void tick() {
            synchronized(done) {
               // Ticks after the last step do nothing, since the replacement screen stays current
               // until the caller wakes.
               if(done[0] < steps.length) {
                  try {
                     steps[done[0]].run();
                     ++done[0];
                  } catch (Throwable t) {
                     failure[0] = t;
                     // A failure marks every step as done, so the waiter wakes at once and later
                     // steps are skipped.
                     done[0] = steps.length;
                  }
                  done.notifyAll();
               }
            }
         }

         public void paint(Painter painter) {
         }
      };
      try {
         synchronized(done) {
            long end = System.currentTimeMillis() + 5000;
            while(done[0] < steps.length && System.currentTimeMillis() < end) {
               // The timed wait rechecks the 5 s deadline even if no tick ever notifies.
               done.wait(50);
            }
         }
      } catch (InterruptedException e) {
         throw new AssertionError(e);
      } finally {
         // Restored even on timeout or interruption, so a stuck run cannot leave this screen
         // current.
         GameScreen.current = previous;
      }
      // Errors such as AssertionError are rethrown unchanged so JUnit reports the original
      // assertion; anything else is wrapped.
      if(failure[0] instanceof Error) {
         throw (Error) failure[0];
      }
      if(failure[0] != null) {
         throw new RuntimeException(failure[0]);
      }
      if(done[0] < steps.length) {
         throw new AssertionError("the loop ran " + done[0] + " of " + steps.length + " steps");
      }
   }

   // Waits until the loop has run n more frames
   public static void frames(int n) throws InterruptedException {
      // Returns after n more ticks or after 5 s, without failing on timeout.
      long end = game.sprite.Counter2.ticks + n;
      long limit = System.currentTimeMillis() + 5000;
      while(game.sprite.Counter2.ticks < end && System.currentTimeMillis() < limit) {
         Thread.sleep(2);
      }
   }

   public static void press(int x, int y) {
      Display2.getScreen().onPointerPress(x, y);
   }

   public static void drag(int x, int y) {
      Display2.getScreen().onPointerDrag(x, y);
   }

   public static void release(int x, int y) {
      Display2.getScreen().onPointerRelease(x, y);
   }

   public static void key(int keyCode) {
      // A key is a press followed at once by a release.
      hold(keyCode, true);
      hold(keyCode, false);
   }

   public static void hold(int keyCode, boolean down) {
      if(down) {
         Display2.getScreen().keyPressed(keyCode);
      } else {
         Display2.getScreen().keyReleased(keyCode);
      }
   }

   public static void paint(Graphics g) {
      Display2.getScreen().paint(g);
   }
}
