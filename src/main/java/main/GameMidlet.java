package main;

import javax.microedition.midlet.MIDlet;

import game.sprite.Board;
import game.sprite.InventoryScreen;
import game.sprite.SamplerBase;

/**
 * The MIDlet the host starts: shows the one canvas and runs its loop.
 */
public class GameMidlet extends MIDlet {
   // The chosen server entry
   public static String instance;
   private Thread loop;

   public GameMidlet() {
      MidletHolder.midlet = this;
   }

   protected void startApp() {
      SamplerBase.showDisplay(this);
      if(loop == null) {
         GameScreen.show(new InventoryScreen());
         loop = new Thread(Board.Display2.getScreen());
         loop.start();
      }
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      SamplerBase.running = false;
   }
}
