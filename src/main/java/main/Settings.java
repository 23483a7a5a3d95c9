/*
 * Holds the compact-layout flag, which callers may set directly and isCompact reads. The other
 * calls give fixed style, font and level answers.
 */
package main;

import javax.microedition.lcdui.Image;
import game.sprite.Style;
import game.sprite.Font;
public final class Settings {
   // The compact layout, for small touch screens
   public static boolean compact;

   public static boolean isCompact() {
      return compact;
   }

   public static Font getStyle() {
      // getStyle and getFont both return the same Style.of(-1) font.
      return Style.of(-1);
   }

   public static Font getFont() {
      return Style.of(-1);
   }

   public static boolean isShown(Image image) {
      // An image counts as shown exactly when it is non-null.
      return image != null;
   }

   public static int getLevel() {
      return -1;
   }
}
