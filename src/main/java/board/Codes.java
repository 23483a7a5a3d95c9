package board;

public class Codes {
   // Slot of a closing marker: code -1 (v 499) is slot 0, -16 is slot 15
   public static int slotFor(int v) {
      return 499 - v;
   }

   public static String token(String separator) {
      return separator;
   }
}
