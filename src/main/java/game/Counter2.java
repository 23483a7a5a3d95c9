package game;

import javax.microedition.lcdui.Image;
import main.BinaryStreams;
import main.GameScreen;

public final class Counter2 {
   // The icon a node shows by default, and the cursor the map follows
   public static Image defaultIcon;
   public static Object target;

   public static int getCount() {
      return 1;
   }

   public static int getX() {
      return 1;
   }

   public static int getValue() {
      return 1;
   }

   public static int getX(Node2 node) {
      return node.x;
   }

   public static int getY(Node2 node) {
      return node.y;
   }

   public static Image getDefaultIcon() {
      return defaultIcon;
   }

   // Whether the press was not taken by a drag
   public static boolean getReady() {
      return !main.Status.isLocked;
   }

   public static int rightOf(Node node) {
      return node.right;
   }

   public static void setTarget(Object cursor) {
      target = cursor;
   }

   // The player walks nowhere: its queued move and action are dropped
   public static void reset() {
      BinaryStreams.getLabel().pendingMove = null;
      BinaryStreams.getLabel().pendingAction = null;
   }

   // Forgets the keys pressed so far
   public static void clear() {
      for(int i = 0; i < GameScreen.pressed.length; ++i) {
         GameScreen.pressed[i] = false;
      }
   }

   public static KeyBinding[] getItems(Slot slot) {
      return slot.keys;
   }

   public static String getName(int key) {
      try {
         return game.sprite.Display2.getScreen().getKeyName(key);
      } catch (Exception e) {
         return null;
      }
   }

   public static boolean sameText(String a, String b) {
      return a != null && a.equals(b);
   }

   public static int getKind(Slot slot) {
      return slot.kind;
   }

   public static int getPosition(Frame2 frame) {
      return frame.shownY;
   }

   public static int getFraction(Frame2 frame) {
      return frame.fractionY;
   }
}
