package main;

import game.Node2;

public final class Painter {
   // The height of a node's row images
   public static int getValue() {
      return 24;
   }

   public static int getCount() {
      return 0;
   }

   public static Object getArgument(Node2 node) {
      return node.argument;
   }

   public static boolean isCentered(Node2 node) {
      return node.centered;
   }
}
