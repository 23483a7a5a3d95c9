/*
 * Static bridges for the text dialog: they read a ClockHandler's text box and listener, set a
 * TextBox's text, and report font height, screen height, the delete caption and the clock.
 */
package engine;

import game.ClockHandler;
import game.TextBox;
import game.TextStore;
import game.sprite.TextHandler;
import main.Tools;

public final class Core {
   public static String decode(short[] table, int start, int length, int key) {
      return game.sprite.Config.decodeCharsAt(table, start, length, key);
   }

   public static TextBox getTextBox(ClockHandler handler) {
      return handler.textBox;
   }

   public static int fontHeight() {
      return Tools.defaultStyle().height();
   }

   public static int screenHeight() {
      return game.sprite.Display2.getScreen().getHeight();
   }

   public static String deleteLabel() {
      return TextStore.delete;
   }

   public static TextHandler getListener(ClockHandler handler) {
      return handler.listener;
   }

   public static long currentTime() {
      return System.currentTimeMillis();
   }

   public static void setText(TextBox box, String text) {
      // Assigns directly, so the maxLength limit that TextBox.handleKey keeps while typing is not
      // applied here.
      box.text = text;
   }
}
