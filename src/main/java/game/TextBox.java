package game;

import game.sprite.Font;
import game.sprite.Painter;

/**
 * A one-line text field: printable keys type into it up to its maximum length, Enter marks the
 * text submitted, and it paints itself with a blinking cursor while focused.
 */
public final class TextBox {
   public String caption;
   public int width;
   public int height;
   public int x;
   public int y;
   public boolean focused;
   public boolean submitted;
   public String text = Config.getEmptyText();
   public int maxLength;
   private int blink;

   public void handleKey(int key) {
      if(key == 10 || key == 13) {
         submitted = true;
      } else if(key >= 32 && text.length() < maxLength) {
         text = text + (char) key;
      }
   }

   public void backspace() {
      if(text.length() > 0) {
         text = text.substring(0, text.length() - 1);
      }
   }

   // The cursor shows for 10 frames, then hides for 10
   public void update() {
      blink = (blink + 1) % 20;
   }

   // A white box with a dark outline; text wider than the box shows its end
   public void paint(Painter painter, Font font) {
      painter.fillColoredRect(x, y, width, height, 0xFFFFFF);
      painter.setColor(0);
      painter.drawRect(x, y, width, height);
      String shown = text;
      while(shown.length() > 0 && font.measure(shown) > width - 5) {
         shown = shown.substring(1);
      }
      font.draw(painter, shown, x + 2, y + 1, 0);
      if(focused && blink < 10) {
         painter.setColor(0);
         painter.fillRect(x + 2 + font.measure(shown), y + 2, 1, height - 3);
      }
   }
}
