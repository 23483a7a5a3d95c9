package main;

import java.util.Vector;

public class Util {
   public static int getSize(Vector list) {
      return list.size();
   }

   // Key of the named-amount table in use
   public static int getCurrent() {
      return 0;
   }

   public static String getText(String a, String b, String c) {
      return a + b + c;
   }

   private static final java.util.Random random = new java.util.Random();

   public static int checkValue() {
      return 1;
   }

   public static StringBuilder append(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static int nextRandom() {
      return random.nextInt();
   }

   // Whether a tap ended inside the node
   public static boolean isActive(game.Node2 node) {
      return node.isReady();
   }
}
