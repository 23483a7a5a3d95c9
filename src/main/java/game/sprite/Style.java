package game.sprite;

import game.Node2;

/**
 * The text styles of the boxes by colour code: -1 the plain dark text on a panel, 0 to 9 the
 * colours that marked lines choose.
 */
public class Style {
   private static final int[] colors = {0x000000, 0x0000C0, 0x008000, 0xC00000, 0x606060, 0x8000A0, 0xC06000, 0x000000, 0x006080, 0x804000, 0x804000};
   private static final Font[] styles = new Font[colors.length];

   public static Font of(int code) {
      int i = code < 0 || code > 9 ? 0 : code + 1;
      if(styles[i] == null) {
         styles[i] = new Font(Font.shared(Font.DARK).font, colors[i]);
      }
      return styles[i];
   }

   public static Font getDefaultItem() {
      return of(-1);
   }

   public static int heightOf(Node2 node) {
      return node.height;
   }

   public static int getCount() {
      return 1;
   }
}
