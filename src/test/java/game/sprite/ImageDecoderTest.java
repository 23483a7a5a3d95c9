/*
 * Tests the static helpers of ImageDecoder: date, time and hour formatting, digit grouping,
 * left-to-right replacement, and reading a length-prefixed byte block from a stream or a Packet.
 * numbers() keeps only the runs of digits and minus signs, so the tests check the values without
 * depending on separator or unit texts.
 */
package game.sprite;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.Test;

public class ImageDecoderTest {
   // The numbers of a text whose separators are hidden strings
   private static String numbers(String text) {
      // Splits on any run of characters other than digits and minus; "12:34" gives [12, 34].
      return java.util.Arrays.toString(text.split("[^0-9-]+"));
   }

   private static DataInputStream stream(byte[] bytes) {
      return new DataInputStream(new ByteArrayInputStream(bytes));
   }

   @Test
   public void formatDateGivesDayMonthYearHour() {
      assertEquals("[14, 11, 2023, 22]", numbers(ImageDecoder.formatDate(1700000000)));
      // The -1 case shows a negative seconds value is accepted and lands in the hour before the
      // epoch, so the output is in UTC.
      assertEquals("[31, 12, 1969, 23]", numbers(ImageDecoder.formatDate(-1)));
   }

   @Test
   public void groupDigitsWritesGroupsOfThree() {
      assertEquals("[12, 345, 678, 901]", numbers(ImageDecoder.groupDigits(12345678901L)));
      assertEquals("999", ImageDecoder.groupDigits(999));
      assertEquals("[1, 5]", numbers(ImageDecoder.groupDigits(1005)));
      assertNotEquals(ImageDecoder.groupDigits(1005), ImageDecoder.groupDigits(1050).replace("50", "5"));
   }

   @Test
   public void replaceAllGoesLeftToRightWithoutOverlap() {
      assertEquals("a::b::c", ImageDecoder.replaceAll("a.b.c", ".", "::"));
      // "aaa" gives "ba" since the match is taken once from the left and the last a is left over;
      // "xax" gives "xxaxx" since inserted text is not searched again.
      assertEquals("ba", ImageDecoder.replaceAll("aaa", "aa", "b"));
      assertEquals("xxaxx", ImageDecoder.replaceAll("xax", "x", "xx"));
   }

   @Test
   public void toBytesReadsASizeThenThatManyBytes() throws Exception {
      byte[] big = new byte[4 + 20000 + 1];
      // Bytes 0x00 0x00 0x4e 0x20 form the big-endian size 20000; the block's last byte sits at 4
      // + 19999 = 20003 and one trailing byte stays unread.
      big[2] = 0x4e;
      big[3] = 0x20;
      big[20003] = 7;
      DataInputStream in = stream(big);
      byte[] block = ImageDecoder.toBytes(in);
      assertEquals(20000, block.length);
      assertEquals(7, block[19999]);
      assertEquals(1, in.available());
      // The Packet overload reads the same format, and the trailing byte 9 is ignored.
      assertArrayEquals(new byte[]{65, 66, 67}, ImageDecoder.toBytes(new Packet((byte) 1, new byte[]{0, 0, 0, 3, 65, 66, 67, 9})));
      assertEquals(20000, ImageDecoder.toBytes(new Packet((byte) 1, big)).length);
      assertArrayEquals(new byte[]{7}, ImageDecoder.toBytes(new Packet((byte) 1, new byte[]{0, 0, 0, 1, 7})));
   }

   @Test
   public void toBytesGivesNullForAShortOrBrokenStream() {
      // A size of 5 with only 2 bytes after it, a size of -1, and a zero size from a Packet each
      // give null.
      assertNull(ImageDecoder.toBytes(stream(new byte[]{0, 0, 0, 5, 1, 2})));
      assertNull(ImageDecoder.toBytes(stream(new byte[]{-1, -1, -1, -1})));
      assertNull(ImageDecoder.toBytes(new Packet((byte) 1, new byte[]{0, 0, 0, 0})));
   }

   @Test
   public void formatTimeShowsTheTwoLargestUnits() {
      // 754 s is 12 min 34 s, 3725 s is 1 h 2 min and 200000 s is 2 days 7 h, so smaller units are
      // dropped; 90061 and 3661 both show 1 and 1 but in different units.
      assertEquals("[12, 34]", numbers(ImageDecoder.formatTime(754)));
      assertEquals("[1, 2]", numbers(ImageDecoder.formatTime(3725)));
      assertEquals("[2, 7]", numbers(ImageDecoder.formatTime(200000)));
      assertNotEquals(ImageDecoder.formatTime(90061), ImageDecoder.formatTime(3661));
   }

   @Test
   public void formatHoursShowsAtLeastOneMinute() {
      // Minutes round down but never below one: 0 and 61 give the same text, 30 gives 1, 3599
      // gives 59 and 3661 gives 1 h 1 min.
      assertEquals(ImageDecoder.formatHours(61), ImageDecoder.formatHours(0));
      assertEquals("[1]", numbers(ImageDecoder.formatHours(30)));
      assertEquals("[59]", numbers(ImageDecoder.formatHours(3599)));
      assertEquals("[1, 1]", numbers(ImageDecoder.formatHours(3661)));
      assertEquals("[2, 7]", numbers(ImageDecoder.formatHours(200000)));
   }
}
