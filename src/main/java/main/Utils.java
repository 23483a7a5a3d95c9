package main;

import javax.microedition.lcdui.Image;

public class Utils {
   private static Image blank;

   // The popup node's image: its file is not in this program, so a blank one stands in
   public static Image getImage() {
      if(blank == null) {
         blank = Image.createImage(24, 24);
      }
      return blank;
   }

   public static int getMode() {
      return 1;
   }

   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String asString(StringBuilder builder) {
      return builder.toString();
   }

   public static String valueOf(int value) {
      return String.valueOf(value);
   }
}
