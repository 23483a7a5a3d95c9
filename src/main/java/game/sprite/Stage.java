/*
 * Records the kind of the last opened stage and offers tick, offset, text-building and decoding
 * helpers.
 */
package game.sprite;

public class Stage {
   // The kind of the stage the session opened last
   public static int opened;

   public static int sequence() {
      return 1;
   }

   public static void open(Session session, byte kind) {
      // The session is not read; the byte kind widens to int, so a negative byte stays negative.
      opened = kind;
   }

   public static int[] offsetsX(AnimatedSprite2 sprite) {
      return sprite.xOffsets;
   }

   public static long tick() {
      // Same value as Counter2.getTick, widened to long.
      return Counter2.getTick();
   }

   public static StringBuilder appendInt(StringBuilder builder, int value) {
      return builder.append(value);
   }

   public static String decodeLabel(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }
}
