/*
 * Gives the dark shared font and a main.Session's label; check always returns 1.
 */
package engine.core;

import game.sprite.Font;

public class Resources {
   public static int check() {
      return 1;
   }

   public static Font getFont() {
      return Font.shared(Font.DARK);
   }

   public static String getLabel(main.Session session) {
      return session.label;
   }
}
