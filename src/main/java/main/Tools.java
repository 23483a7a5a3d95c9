/*
 * Gathers small helpers for text boxes and panels: builder appends, key and backspace forwarding,
 * handing text to a TextHandler, and drawing a framed or plain panel with an optional fill. Text
 * boxes paint with the shared dark font from defaultStyle.
 */
package main;

import game.TextBox;
import game.sprite.Font;
import game.sprite.Painter;
import game.sprite.TextHandler;
import ui.FrameRenderer;

public final class Tools {
   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String asString(StringBuilder builder) {
      return builder.toString();
   }

   public static int getCounter() {
      return 1;
   }

   public static int getHeight(TextBox box) {
      return box.height;
   }

   public static void handleKey(TextBox box, int key) {
      box.handleKey(key);
   }

   public static boolean textEquals(String a, String b) {
      // Throws NullPointerException when a is null; a null b simply gives false.
      return a.equals(b);
   }

   public static void submit(TextHandler listener, String text, String owner) {
      // onText takes the owner first and the text second, the reverse of submit's last two
      // parameters.
      listener.onText(owner, text);
   }

   // A panel: framed is the ornate dialog frame, otherwise a plain outlined box; a colour other
   // than -1 fills the inside
   public static void drawPanel(Painter painter, int x, int y, int width, int height, int color, boolean framed) {
      if(framed) {
         FrameRenderer.drawBorderA(x, y, width, height, painter);
      } else {
         FrameRenderer.drawBorderD(x, y, width, height, painter);
      }
      // The fill is inset one pixel on every side to stay inside the border. For example, a 100×40
      // panel at (10,20) fills 98×38 from (11,21).
      if(color != -1) {
         painter.fillColoredRect(x + 1, y + 1, width - 2, height - 2, color);
      }
   }

   public static Font defaultStyle() {
      return Font.shared(Font.DARK);
   }

   public static void paintTextBox(TextBox box, Painter painter) {
      box.paint(painter, defaultStyle());
   }
}
