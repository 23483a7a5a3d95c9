package main;

public class Names {
   // Caption of a one-page box's button; its text is not in this program
   public static String getDefaultName() {
      return null;
   }
}
