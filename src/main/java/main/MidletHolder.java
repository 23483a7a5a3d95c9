package main;

public class MidletHolder {
   public static GameMidlet midlet;

   public static GameMidlet getMidlet() {
      return midlet;
   }
}
