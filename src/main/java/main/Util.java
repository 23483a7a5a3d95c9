/*
 * Collects unrelated helpers: Vector size, joining three strings, builder appends, one shared
 * random source, node and sprite field reads, and writing a byte to a Packet's output stream.
 * Several calls answer fixed values of 0 or 1.
 */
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
      // Joins in order a, b, c; a null argument becomes the text "null" instead of failing.
      return a + b + c;
   }

   /**
    * One generator serves every nextRandom call, so the values come from a single sequence.
    */
   private static final java.util.Random random = new java.util.Random();

   public static int checkValue() {
      return 1;
   }

   public static StringBuilder append(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static int nextRandom() {
      // Any int can come back, negatives included; callers that need a range must reduce it
      // themselves.
      return random.nextInt();
   }

   // Whether a tap ended inside the node
   public static boolean isActive(game.Node2 node) {
      // The node decides through its own isReady.
      return node.isReady();
   }

   public static int flag() {
      return 1;
   }

   // The object selected last
   public static Object focus() {
      return AmountHelper.selected;
   }

   public static int index(game.sprite.AnimatedSprite2 sprite) {
      return sprite.lastIndex;
   }

   public static int shiftX(game.sprite.Item item) {
      return item.dx;
   }

   public static int countdown(game.sprite.AnimatedSprite2 sprite) {
      return sprite.remaining;
   }

   public static java.io.DataOutputStream output(game.sprite.Packet packet) {
      return packet.openOutput();
   }

   public static void write(java.io.DataOutputStream out, int value) throws java.io.IOException {
      // writeByte keeps only the low eight bits, so 300 is written as 44 (300 − 256).
      out.writeByte(value);
   }

   public static StringBuilder appendText(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String text(StringBuilder builder) {
      return builder.toString();
   }
}
