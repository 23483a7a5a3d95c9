package main;

import javax.microedition.lcdui.Graphics;

import game.sprite.BaseScreen;
import game.sprite.Painter;
import game.sprite.SamplerBase;
import game.sprite.World;

/**
 * The one canvas: keys, pointer, the frame update and the paint.
 */
public final class GameScreen extends SamplerBase {
   public static World world;
   public static BaseScreen current;
   // Keypad-numbered flags: 2 up, 4 left, 5 fire, 6 right, 8 down, 12 and 13 the soft keys
   public static final boolean[] pressed = new boolean[14];
   private static final boolean[] held = new boolean[14];
   public static int pointerX;
   public static int pointerY;
   public static boolean pointerDown;
   public static boolean pointerMoved;
   private final Painter painter = new Painter();

   public static void show(BaseScreen screen) {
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

   private int keyOf(int keyCode) {
      if(keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
         return keyCode - KEY_NUM0;
      }
      if(keyCode == -6) {
         return 12;
      }
      if(keyCode == -7) {
         return 13;
      }
      int action = 0;
      try {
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
      int key = keyOf(keyCode);
      if(key >= 0) {
         pressed[key] = true;
         held[key] = true;
      }
   }

   protected void keyReleased(int keyCode) {
      int key = keyOf(keyCode);
      if(key >= 0) {
         held[key] = false;
      }
   }

   protected void onPointerPress(int x, int y) {
      pointerX = x;
      pointerY = y;
      pointerDown = true;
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
   }

   protected void updateGame() {
      BaseScreen screen = current;
      if(screen != null) {
         screen.update();
         screen.tick();
      }
   }

   protected void paint(Graphics g) {
      painter.graphics = g;
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      BaseScreen screen = current;
      if(screen != null) {
         screen.paint(painter);
      }
   }
}
