/*
 * Lets code outside the game package read a TextBox's width and text, set its maximum length, and
 * read the shared close caption and a ClockHandler's caption. Each call is a direct field read or
 * write with no checks.
 */
package main;

import game.ClockHandler;
import game.TextBox;
import game.TextStore;

public final class InputHelper {
   public static int getWidth(TextBox box) {
      return box.width;
   }

   public static void setMaxLength(TextBox box, int length) {
      box.maxLength = length;
   }

   public static String getText(TextBox box) {
      return box.text;
   }

   public static String closeLabel() {
      return TextStore.close;
   }

   public static String getCaption(ClockHandler handler) {
      return handler.caption;
   }
}
