/*
 * Static helpers for sprite code that hold no state of their own. Most forward a single call:
 * string decoding through Config, prefix tests, casting a frame object to an Image, reading a
 * message's or speaker's field, or flushing Counter2's pending draws. A few return fixed numbers.
 * Channel.current and the Settings compact flag are read fresh on each call.
 */
package game.sprite;

import javax.microedition.lcdui.Image;

public class Utils {
   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   // 1 selects the alternate speaker layout
   public static int getLayoutMode() {
      return 0;
   }

   public static int getLevel() {
      return 1;
   }

   public static boolean startsWith(String text, String prefix) {
      return text.startsWith(prefix);
   }

   public static Object[] unpack(Object[] frames) {
      return frames;
   }

   public static Image unpack(Object frame) {
      return (Image)frame;
   }

   public static boolean isFromPlayer(Message message) {
      return message.emphasized;
   }

   public static String getName(Speaker speaker) {
      return speaker.name;
   }

   public static boolean isTouch() {
      return main.Settings.isCompact();
   }

   public static void restore(Painter g) {
      Counter2.flushPending(g);
   }

   public static Channel getChannel() {
      return Channel.current;
   }
}
