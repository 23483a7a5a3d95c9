/*
 * Static accessors that the message boxes call to reach the current dialog box, its buttons and
 * height, and the shared chat list. getTarget and getOwner both resolve to Overlay.dialog, and
 * getHandle and getSelected both resolve to Bounds.chatList. getItem and refresh forward to that
 * list. activate reports whether a tap was handled, either by a list's own pointer handling or by
 * a ready button.
 */
package game.sprite;

import game.Frame2;
import game.Node2;

/**
 * The links that the message boxes reach through Client.
 */
public class Client extends Context {
   public static Client instance;
   public static Client panel;
   public static Client viewport;
   public static Client pointer;
   public static Client session;

   public static Bounds getTarget() {
      return Overlay.dialog;
   }

   public static Bounds getOwner() {
      return Overlay.dialog;
   }

   public static int getRange(Bounds box) {
      return box.height;
   }

   public static int getLimit(Bounds box) {
      // Bottom edge of the box, found by adding the height to the top y: a box at y 100 with
      // height 40 ends at 140.
      return box.y + box.height;
   }

   public static Frame2 getHandle() {
      return Bounds.chatList;
   }

   public static Frame2 getSelected() {
      return Bounds.chatList;
   }

   public static void getItem(Frame2 list, int count, int itemSize, int x, int y, int width, int height) {
      list.start(count, itemSize, x, y, width, height);
   }

   public static void refresh() {
      Bounds.chatList.refresh();
   }

   public static boolean isRunning() {
      return main.GameScreen.pointerDown;
   }

   public static boolean isEditing(Frame2 list) {
      return list.pressed;
   }

   // A tap on a button, or the list's own handling of the pointer
   public static boolean activate(Object target) {
      if(target instanceof Frame2) {
         // A list decides for itself through advance, and its result's handled flag is the answer.
         return ((Frame2)target).advance().handled;
      }
      // Any non-null target that is not a Frame2 is cast to Node2, so another type throws
      // ClassCastException. A null target gives false.
      return target != null && ((Node2)target).isReady();
   }

   public static void open(Node2 node) {
      node.drawNode();
   }

   public static Node2 getPrimary(Bounds box) {
      return box.centerButton;
   }

   public static Node2 getSecondary(Bounds box) {
      return box.rightButton;
   }
}
