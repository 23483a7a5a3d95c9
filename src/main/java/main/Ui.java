/*
 * Exposes the caption and send labels from TextStore, a TextBox's position, a ClockHandler's right
 * key and the compact flag, and forwards backspace to a TextBox.
 */
package main;

import game.ClockHandler;
import game.Node2;
import game.TextBox;
import game.TextStore;

public final class Ui {
   public static String captionText() {
      return TextStore.caption;
   }

   public static String sendLabel() {
      return TextStore.send;
   }

   /**
    * The soft-key bar height comes from Skin, which returns a fixed 20.
    */
   public static int softKeyHeight() {
      return Skin.getBarHeight();
   }

   public static int getX(TextBox box) {
      return box.x;
   }

   public static int getY(TextBox box) {
      return box.y;
   }

   public static Node2 getRightKey(ClockHandler handler) {
      return handler.rightKey;
   }

   /**
    * Reads the same Settings.compact flag that layout code elsewhere consults.
    */
   public static boolean isCompact() {
      return Settings.isCompact();
   }

   // Runs before a dialog command; nothing needs to happen first on this host
   public static void beforeAction() {
   }

   public static void backspace(TextBox box) {
      box.backspace();
   }
}
