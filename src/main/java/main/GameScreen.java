/*
 * Turns device input into per-frame state and runs one frame of update and paint. Key callbacks
 * fill the down table and the keypad-indexed pressed and held arrays. While the ClockHandler
 * dialog shows, they queue raw codes in typed instead. Pointer callbacks store the position and
 * flags. updateGame drains the queue, then updates the current screen, sprite frames, timers,
 * dialog clock, scheduler, overlay, pending command and popup in that order. paint clears the
 * canvas, draws the current screen, then the frame layers, the dialog, the popup and finally the
 * pending command on top.
 */
package main;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

import engine.dialog.Dialogs;
import game.ClockHandler;
import game.Frame2;
import game.Node2;
import game.sprite.BaseScreen;
import game.sprite.Board;
import game.sprite.Bounds;
import game.sprite.Font;
import game.sprite.Overlay;
import game.sprite.Scheduler;
import game.sprite.Counter2;
import game.sprite.Painter;
import game.sprite.SamplerBase;
import game.sprite.World;
import sprite.SpriteFrame;
import engine.Frames;

/**
 * The one canvas: keys, pointer, the frame update and the paint.
 */
public final class GameScreen extends SamplerBase {
   public static World world;
   public static BaseScreen current;
   // Keypad-numbered flags: 2 up, 4 left, 5 fire, 6 right, 8 down, 12 and 13 the soft keys
   public static final boolean[] pressed = new boolean[14];
   /**
    * keyPressed only ever sets pressed, but keyReleased clears held again, so held tells whether
    * the key is down right now.
    */
   private static final boolean[] held = new boolean[14];
   /**
    * Both coordinates start at 0 until a pointer event or AmountHelper.setPosition stores new
    * ones.
    */
   public static int pointerX;
   public static int pointerY;
   public static boolean pointerDown;
   public static boolean pointerMoved;
   // Whether the pointer was released during this frame
   public static boolean pointerReleased;
   /**
    * A release is recorded here and copied into pointerReleased at the start of the next
    * updateGame. That copy keeps pointerReleased true for exactly one update.
    */
   private static boolean releasePending;
   // The key codes held down, and the keys typed into the text dialog for the next frame
   private static final Hashtable down = new Hashtable();
   private static final Vector typed = new Vector();
   /**
    * One painter is reused; paint swaps in each frame's Graphics before drawing.
    */
   private final Painter painter = new Painter();

   public static void show(BaseScreen screen) {
      // current is set before init runs, so init already sees the new screen as current; a null
      // screen just clears current.
      current = screen;
      if(screen != null) {
         screen.init();
      }
   }

   public static boolean[] getHeldKeys() {
      return held;
   }

   public static int getPointerY() {
      return pointerY;
   }

   public static boolean isDown(int keyCode) {
      // Keyed by raw key code; Integer equality is by value, so a fresh Integer finds the stored
      // entry.
      return down.containsKey(new Integer(keyCode));
   }

   public static int check() {
      return 1;
   }

   public static int getMaxX(Frame2 frame) {
      return frame.maxX;
   }

   private int keyOf(int keyCode) {
      // Digit keys map straight to their digit (KEY_NUM5 gives 5) and never reach getGameAction.
      // Arrow keys then map onto the same keypad numbers, so UP and KEY_NUM2 both set flag 2.
      if(keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
         return keyCode - KEY_NUM0;
      }
      // Raw codes -6 and -7 fill slots 12 and 13, the last two of the 14 flags.
      if(keyCode == -6) {
         return 12;
      }
      if(keyCode == -7) {
         return 13;
      }
      int action = 0;
      try {
         // getGameAction can throw IllegalArgumentException for a code it does not know; that key
         // is reported as -1 and ignored.
         action = getGameAction(keyCode);
      } catch (Exception e) {
         return -1;
      }
      switch(action) {
         case UP: return 2;
         case LEFT: return 4;
         case FIRE: return 5;
         case RIGHT: return 6;
         case DOWN: return 8;
         default: return -1;
      }
   }

   protected void keyPressed(int keyCode) {
      // The raw code is recorded before the dialog check, so isDown sees keys even while the
      // dialog takes them.
      down.put(new Integer(keyCode), Boolean.TRUE);
      // While the dialog shows, the key is queued for updateGame and pressed and held are left
      // untouched.
      if(Dialogs.isShowing(ClockHandler.getInstance())) {
         typed.addElement(new Integer(keyCode));
         return;
      }
      int key = keyOf(keyCode);
      if(key >= 0) {
         pressed[key] = true;
         held[key] = true;
      }
   }

   protected void keyReleased(int keyCode) {
      // There is no dialog check here, so held is cleared even for a key that went into the typed
      // queue.
      down.remove(new Integer(keyCode));
      int key = keyOf(keyCode);
      if(key >= 0) {
         held[key] = false;
      }
   }

   protected void onPointerPress(int x, int y) {
      pointerX = x;
      pointerY = y;
      pointerDown = true;
      // A press resets pointerMoved and a drag sets it, while a release leaves it alone. After a
      // release, pointerMoved tells whether that gesture dragged.
      pointerMoved = false;
   }

   protected void onPointerDrag(int x, int y) {
      pointerX = x;
      pointerY = y;
      pointerMoved = true;
   }

   protected void onPointerRelease(int x, int y) {
      pointerX = x;
      pointerY = y;
      pointerDown = false;
      releasePending = true;
   }

   protected void updateGame() {
      Counter2.ticks++;
      pointerReleased = releasePending;
      releasePending = false;
      ClockHandler dialog = ClockHandler.getInstance();
      // Queued keys are handled oldest first, by removing from the front. For example, -6 maps to
      // 12 and runs the dialog's left-key node; other codes go to dialog.keyPressed as raw codes.
      while(typed.size() > 0) {
         int keyCode = ((Integer) typed.elementAt(0)).intValue();
         typed.removeElementAt(0);
         int key = keyOf(keyCode);
         if(key == 12 || key == 13) {
            Node2 softKey = key == 12 ? dialog.leftKey : dialog.rightKey;
            if(softKey != null) {
               softKey.drawNode();
            }
         } else {
            dialog.keyPressed(keyCode);
         }
      }
      BaseScreen screen = current;
      if(screen != null) {
         // The screen's update is skipped when it is disabled or the clock is paused, but tick
         // still runs every frame.
         if(screen.enabled && !game.sprite.Clock.paused) {
            screen.update();
         }
         screen.tick();
      }
      // Everything after the screen runs every frame in this fixed order, with the pending command
      // and the popup last.
      SpriteFrame.updateFrames();
      tickTimers();
      dialog.updateClock();
      Scheduler.tick();
      if(Overlay.dialog != null) {
         Overlay.dialog.updateKey();
      }
      if(Engine.pendingCommand != null) {
         Engine.pendingCommand.run();
      }
      if(Game.getInstance().activePopup != null) {
         Game.getInstance().activePopup.update();
      }
   }

   protected void paint(Graphics g) {
      painter.graphics = g;
      // Clearing to colour 0 first means any area the screen does not paint shows black.
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      BaseScreen screen = current;
      if(screen != null) {
         screen.paint(painter);
      }
      // The effects drawn in this frame are counted from 0
      game.sprite.Board2.drawnCount = game.sprite.ImageLoader.count = 0;
      // Layer order sets stacking: lower frames, primary, secondary, upper, the dialog, the popup,
      // and the pending command last, so it ends up on top.
      FrameRegistry.lower().paintAll(painter);
      Frames.primary().paintAll(painter);
      Frames.secondary().paintAll(painter);
      FrameRegistry.upper().paintAll(painter);
      ClockHandler.getInstance().paint(painter);
      if(Game.getInstance().activePopup != null) {
         Game.getInstance().activePopup.paint(painter);
      }
      if(Engine.pendingCommand != null) {
         Engine.pendingCommand.paint(painter);
      }
   }

   // The timers with and without a label, and the recent events; an expired timer leaves its list
   private static void tickTimers() {
      // Each list is walked from the end, so a timer that removes itself during tick shifts only
      // entries already visited and none is skipped.
      for(int i = game.sprite.Config.timers.size() - 1; i >= 0; --i) {
         ((game.sprite.CountdownTimer) game.sprite.Config.timers.elementAt(i)).tick();
      }
      for(int i = game.sprite.Context.entries.size() - 1; i >= 0; --i) {
         ((game.sprite.CountdownTimer) game.sprite.Context.entries.elementAt(i)).tick();
      }
      for(int i = game.sprite.ByteHolder.recentEvents.size() - 1; i >= 0; --i) {
         ((game.sprite.ByteHolder) game.sprite.ByteHolder.recentEvents.elementAt(i)).tick();
      }
   }

   public static String[] splitLines(Font font, String text, int width) {
      return font.wrap(text, width);
   }

   // Paints the current screen under a modal one
   public static void paintTiles() {
      if(current != null) {
         // Paints through the painter of the screen that Display2.getScreen returns, so the result
         // depends on that painter's current Graphics.
         current.paint(Board.Display2.getScreen().painter);
      }
   }

   public static int getArea(Bounds box) {
      return box.x;
   }
}
