package core.util;

public class TextMatcher {
   // Whether one of the names is the text
   public static boolean equalsText(String[] names, String text) {
      for(int i = 0; i < names.length; ++i) {
         if(names[i].equals(text)) {
            return true;
         }
      }
      return false;
   }

   public static int getBanLabel() {
      return 1;
   }
}
