package game.sprite;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

import engine.util.StringTools;

/**
 * The font: an lcdui font and a colour. Draws, measures and wraps text in logical units.
 */
public final class Font {
   public static final int LIGHT = 0;
   public static final int HIGHLIGHT = 1;
   public static final int DARK = 2;
   private static final Font[] shared = new Font[3];
   public javax.microedition.lcdui.Font font;
   public int color;

   public Font(javax.microedition.lcdui.Font font, int color) {
      this.font = font;
      this.color = color;
   }

   // The shared fonts, made on first use: LIGHT for text on the dark screen, HIGHLIGHT for the
   // selected item, DARK for text on light panels
   public static Font shared(int kind) {
      if(shared[kind] == null) {
         int style = kind == HIGHLIGHT ? javax.microedition.lcdui.Font.STYLE_BOLD : javax.microedition.lcdui.Font.STYLE_PLAIN;
         int color = kind == LIGHT ? 0xFFFFFF : (kind == HIGHLIGHT ? 0xFFCC00 : 0);
         shared[kind] = new Font(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, style, javax.microedition.lcdui.Font.SIZE_SMALL), color);
      }
      return shared[kind];
   }

   // Draws the text with its top at y; align 0 puts its left end at x, 1 its right end, 2 its
   // centre. A null text draws nothing.
   public void draw(Painter painter, String text, int x, int y, int align) {
      if(text == null) {
         return;
      }
      int anchor = align == 2 ? Graphics.HCENTER : (align == 1 ? Graphics.RIGHT : Graphics.LEFT);
      painter.setColor(color);
      painter.graphics.setFont(font);
      painter.graphics.drawString(text, x * Counter2.getScale(), y * Counter2.getScale(), Graphics.TOP | anchor);
   }

   // Width of the text; 0 for null
   public int measure(String text) {
      return text == null ? 0 : font.stringWidth(text) / Counter2.getScale();
   }

   public int height() {
      return font.getHeight() / Counter2.getScale();
   }

   // Breaks the text at its line breaks, then between words so that no line is wider than width;
   // a word wider than width is cut between characters.
   public String[] wrap(String text, int width) {
      Vector lines = new Vector();
      String[] paragraphs = StringTools.split(text == null ? "" : text, "\n", 0);
      for(int i = 0; i < paragraphs.length; ++i) {
         String line = "";
         String rest = paragraphs[i];
         while(rest.length() > 0) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space + 1);
            rest = rest.substring(word.length());
            if(measure((line + word).trim()) <= width) {
               line = line + word;
            } else if(line.length() > 0) {
               lines.addElement(line.trim());
               line = "";
               rest = word + rest;
            } else {
               int end = 1;
               while(end < word.length() && measure(word.substring(0, end + 1)) <= width) {
                  ++end;
               }
               lines.addElement(word.substring(0, end));
               rest = word.substring(end) + rest;
            }
         }
         lines.addElement(line.trim());
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }
}
