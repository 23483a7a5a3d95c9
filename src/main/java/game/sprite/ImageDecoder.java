package game.sprite;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import main.AmountHelper;
import main.BufferUtils;
import main.Logs;
import util.TextUtils;
import util.io.BinaryStreams;
import util.io.StringTable;
import util.text.Appender;

/**
 * Utility class which provides decoding and parsing
 * of various data types and formats. Specialized for
 * converting binary data, strings, and numbers into
 * readable or structured forms.
 *
 * <p>Core methods:
 * <ul>
 * <li>{@link #toBytes(Packet)}: Reads a data packet into a byte array.</li>
 * <li>{@link #toBytes(DataInputStream)}: Reads binary data from an input stream.</li>
 * <li>{@link #replaceAll(String, String, String)}: Performs substring replacements across entire strings.</li>
 * <li>{@link #formatTime(int)}, {@link #formatHours(int)}: Convert durations into readable time strings.</li>
 * <li>{@link #groupDigits(long)}: Writes a number in groups of three digits.</li>
 * <li>{@link #formatDate(int)}: Formats epoch timestamps into readable calendar format.</li>
 * </ul>
 */
public final class ImageDecoder {

    /** Encoded table from which the string literals of this class are decoded */
    private static final short[] codes = { 2037, 2047, 2022, 1945, 
        1925, 2801, 2217, 2467, 2843, 2262, 2248, 2248, 2248, 606, 576, 576, 542, 
        512, 2825, 1517, 1278, 2879, 2733, 2461, 2641, 3133, 818, 2078, 2695, 
        2022, 1406, 1382 };

    /** Number of bytes read at a time while filling a size-prefixed block */
    private static final int READ_CHUNK = 8192;

    /**
     * Formats a Unix timestamp (seconds since epoch) into a date string
     * of day, month, year and hour, in the time zone named by a decoded literal.
     *
     * @param seconds UNIX epoch seconds.
     * @return formatted date/time string.
     */
    public static String formatDate(int seconds) {
        long l = seconds;

        // The calendar and time zone are only created when the time mode is positive. With a mode
        // of exactly zero, setTimeZone is still called on a null calendar.
        Calendar calendar = null;

        if (Config.getTimeMode() > 0)
            calendar = Calendar.getInstance();

        // The time zone name is the first five decoded characters of the table, with 1970 as the
        // key for that range.
        String s = Counter2.decodeChars(
                getDecodeTable(), 0, 5, 1970);

        TimeZone timezone = null;

        if (Config.getTimeMode() > 0)
            timezone = TimeZone.getTimeZone(s);

        if (Config.getTimeMode() >= 0)
            calendar.setTimeZone(timezone);

        // Widens the seconds to long before multiplying by 1000, because the millisecond value
        // overflows int for any date after January 1970.
        Date date = new Date(l * 1000L);

        if (Config.getTimeMode() > 0)
            calendar.setTime(date);

        // Field numbers 11, 12, 5, 2 and 1 are Calendar.HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH
        // and YEAR.
        int hour = AmountHelper.getField(calendar, 11);
        // the minute is read but not used
        AmountHelper.getField(calendar, 12);
        int day = AmountHelper.getField(calendar, 5);
        int month = AmountHelper.getField(calendar, 2);
        int year = AmountHelper.getField(calendar, 1);

        // Builds day, separator, month, separator, year, separator, hour, suffix. One is added to
        // the month because Calendar months start at zero.
        return BufferUtils.getText(
                BufferUtils.append(
                        Counter2.append(
                                BufferUtils.append(
                                        Counter2.append(
                                                BufferUtils.append(
                                                        Counter2.append(
                                                                BufferUtils.append(
                                                                        Counter2.append(new StringBuilder(), day),
                                                                        TextUtils.decodeChars(
                                                                                getDecodeTable(), 5, 1, 2782)),
                                                                month + 1),
                                                        AmountHelper.decodeChars(
                                                                getDecodeTable(), 6, 1, 2182)),
                                                year),
                                        AmountHelper.decodeChars(
                                                getDecodeTable(), 7, 1, 2435)),
                                hour),
                        Logs.decodeChars(
                                getDecodeTable(), 8, 1, 2931)));
    }

    /**
     * Writes a number in groups of three digits, starting from the lowest group.
     * Each group gets a decoded prefix chosen by how many digits it has.
     *
     * @param number value to format.
     * @return formatted string.
     */
    public static String groupDigits(long number) {
        long thousands = number / 1000L;

        String s1 = Config.getBaseString();

        // A negative input is already below 1000, so it is printed whole on the first pass.
        long rest = number;
        String s2 = s1;

        // The loop runs at most thousands + 1 times, which is always enough, because each pass divides
        // rest by 1000 before ending in the final break.
        for (int i = 0; i < thousands + 1L; i++) {
            // The highest group is written without a prefix, so it gets no padding. For example,
            // 1005 gives the group 5 first and then 1 as the leading group.
            if (rest < 1000L) {
                s2 = BufferUtils.getText(
                        BufferUtils.append(
                                Appender.append(new StringBuilder(), rest),
                                s2));
                break;
            }

            // Takes the lowest three digits as the next group and drops them from rest. Groups are
            // prepended, so the output reads from highest to lowest.
            long group = rest % 1000L;
            rest /= 1000L;

            // A group of 0 gets its own four-character prefix. Groups below 10 and below 100 get
            // different prefixes, so every lower group stays three digits wide.
            if (group == 0L) {
                s2 = BufferUtils.getText(
                        BufferUtils.append(
                                new StringBuilder(Logs.decodeChars(
                                        getDecodeTable(), 9, 4, 2296)),
                                s2));
            } else if (group < 10L) {
                s2 = BufferUtils.getText(
                        BufferUtils.append(
                                Appender.append(
                                        new StringBuilder(Logs.decodeChars(
                                                getDecodeTable(), 13, 3, 624)),
                                        group),
                                s2));
            } else if (group < 100L) {
                s2 = BufferUtils.getText(
                        BufferUtils.append(
                                Appender.append(
                                        new StringBuilder(BinaryStreams.decodeChars(
                                                getDecodeTable(), 16, 2, 560)),
                                        group),
                                s2));
            } else {
                s2 = BufferUtils.getText(
                        BufferUtils.append(
                                Appender.append(
                                        new StringBuilder(TextUtils.decodeChars(
                                                getDecodeTable(), 18, 1, 2855)),
                                        group),
                                s2));
            }
        }

        return s2;
    }

    /**
     * Replaces every occurrence of {@code sub} in {@code str} with {@code newValue}.
     *
     * @param str      base string
     * @param sub      substring to replace
     * @param newValue new value inserted
     * @return processed string.
     */
    public static String replaceAll(
            String str,
            String sub,
            String newValue) {
        StringBuffer sb = new StringBuffer();
        String remaining = str;

        // Scanning starts again just past each replaced match, so text inserted from newValue is
        // never searched again, and overlapping matches are not counted twice.
        for (int index; (index = AmountHelper.indexOf(remaining, sub))
                != -1; remaining = BufferUtils.substring(
                        remaining, index + TextUtils.length(sub)))
            TextUtils.append(
                    sb,
                    BufferUtils.getText(
                            BufferUtils.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            AmountHelper.substring(
                                                    remaining, 0, index)),
                                    newValue)));

        // Appends whatever follows the last match, or the whole input when no match was found.
        TextUtils.append(sb, remaining);

        return Config.getText(sb);
    }

    /**
     * Reads a size-prefixed block of bytes from the stream of a packet.
     *
     * @param packet input packet.
     * @return resulting byte array, or {@code null} if the size is not positive or an error occurs.
     */
    public static byte[] toBytes(Packet packet) {
        try {
            int available = BinaryStreams.readSize(Counter2.getStream(packet));

            // A size of zero or less returns null without reading any payload, so a caller cannot
            // tell such a block from a failed read.
            if (available > 0) {
                // Caps the first buffer at READ_CHUNK, so a large declared size does not allocate
                // the whole block before any data arrives.
                byte[] buf = new byte[Math.min(available, READ_CHUNK)];
                if (buf.length == available) {
                    Counter2.readInto(Counter2.getStream(packet), buf);
                    return buf;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
                // Uses the same chunking as the stream overload: 8192-byte pieces, then one
                // exact-size piece for the remainder.
                for (int remaining = available; remaining > 0; remaining -= buf.length) {
                    if (remaining < buf.length)
                        buf = new byte[remaining];
                    Counter2.readInto(Counter2.getStream(packet), buf);
                    out.write(buf, 0, buf.length);
                }
                return out.toByteArray();
            }
        } catch (Exception e) {
            Logs.printStack(e);
        }

        return null;
    }

    /**
     * Reads a binary block from a DataInputStream using a leading size integer.
     *
     * @param in `DataInputStream` source.
     * @return byte array or {@code null}.
     */
    public static byte[] toBytes(DataInputStream in) {
        try {
            int size = BinaryStreams.readSize(in);
            // Reads in pieces of at most READ_CHUNK bytes. A size of 8192 or less is read straight
            // into one array of exactly that size; a size of 20000 is read as 8192 + 8192 + 3616.
            byte[] buf = new byte[Math.min(size, READ_CHUNK)];
            if (buf.length == size) {
                Counter2.readInto(in, buf);
                return buf;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length);
            // Each pass lowers the remainder by the length of the buffer just filled. The last
            // pass swaps in a smaller array, so the output holds exactly size bytes. A size of
            // zero or less skips the loop and yields an empty array, while a negative size throws
            // from the array allocation and ends in null.
            for (int remaining = size; remaining > 0; remaining -= buf.length) {
                // Shrinks the buffer for the final partial piece so that no bytes past the block
                // are read.
                if (remaining < buf.length)
                    buf = new byte[remaining];
                Counter2.readInto(in, buf);
                out.write(buf, 0, buf.length);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // A short stream or a failed read only logs the error. The caller then gets null, and
            // the stream position is left wherever the failure happened.
            Logs.printStack(e);
        }

        return null;
    }

    /**
     * Formats seconds into a multi-level time representation
     * (days, hours, minutes, seconds) with adaptive units.
     *
     * @param totalSeconds input time in seconds.
     * @return formatted time string.
     */
    public static String formatTime(int totalSeconds) {
        int seconds = totalSeconds;

        int minutes = 0;

        // Carries the total upward one unit at a time. For example, 90061 seconds becomes 1 day, 1
        // hour, 1 minute and 1 second.
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }

        int hours = 0;

        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }

        int days = 0;

        if (hours >= 24) {
            days = hours / 24;
            hours %= 24;
        }

        String s1;
        String s2;

        // Only the two largest nonzero units are shown. Days with hours leaves out minutes and
        // seconds, and hours with minutes leaves out seconds.
        if (days > 0) {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            days));

            s2 = BufferUtils.getText(
                    BufferUtils.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s1),
                            AmountHelper.decodeChars(
                                    getDecodeTable(), 19, 1, 1417)));

            return BufferUtils.getText(
                    BufferUtils.append(
                            Counter2.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            s2),
                                    hours),
                            TextUtils.decodeChars(
                                    getDecodeTable(), 20, 1, 1174)));
        } else if (hours > 0) {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            hours));

            s2 = BufferUtils.getText(
                    BufferUtils.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s1),
                            TextUtils.decodeChars(
                                    getDecodeTable(), 21, 1, 2903)));

            return BufferUtils.getText(
                    BufferUtils.append(
                            Counter2.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            s2),
                                    minutes),
                            Counter2.decodeChars(
                                    getDecodeTable(), 22, 1, 2698)));
        } else if (minutes > 9) {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            minutes));
        } else {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            Config.getBaseString()),
                                    TextUtils.decodeChars(
                                            getDecodeTable(), 24, 1, 2657)),
                            minutes));
        }

        s2 = BufferUtils.getText(
                BufferUtils.append(
                        BufferUtils.append(
                                new StringBuilder(),
                                s1),
                        StringTable.decodeChars(
                                getDecodeTable(), 23, 1, 2471)));

        // Seconds of 9 or less get a one-character prefix, so the seconds field keeps two
        // positions.
        if (seconds > 9) {
            return BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s2), seconds));
        } else {
            return BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            s2),
                                    Counter2.decodeChars(
                                            getDecodeTable(), 25, 1, 3085)),
                            seconds));
        }
    }

    /**
     * Converts seconds to a days, hours or minutes representation;
     * anything under a minute is shown as one minute.
     *
     * @param seconds input value.
     * @return formatted hours string.
     */
    public static String formatHours(int seconds) {
        int minutes = 0;

        // Exactly 60 seconds or less counts as zero minutes and ends up on the one-minute
        // fallback. Leftover seconds are always dropped.
        if (seconds > 60)
            minutes = seconds / 60;

        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }

        int days = 0;
        if (hours >= 24) {
            days = hours / 24;
            hours %= 24;
        }

        String s1;
        String s2;
        String s3;

        if (days > 0) {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            days));

            s2 = BufferUtils.getText(
                    BufferUtils.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s1),
                            AmountHelper.decodeChars(
                                    getDecodeTable(), 26, 1, 854)));

            s3 = BufferUtils.getText(
                    BufferUtils.append(
                            Counter2.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            s2),
                                    hours),
                            TextUtils.decodeChars(
                                    getDecodeTable(), 27, 1, 2166)));
        } else if (hours > 0) {
            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            hours));

            s2 = BufferUtils.getText(
                    BufferUtils.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s1),
                            Config.decodeChars(
                                    getDecodeTable(), 28, 1, 2799)));

            s3 = BufferUtils.getText(
                    BufferUtils.append(
                            Counter2.append(
                                    BufferUtils.append(
                                            new StringBuilder(),
                                            s2),
                                    minutes),
                            StringTable.decodeChars(
                                    getDecodeTable(), 29, 1, 1985)));
        } else {
            // Any value under about one minute, including zero and negative input, is shown as one
            // minute, never zero.
            if (minutes == 0) {
                minutes = 1;
            }

            s1 = BufferUtils.getText(
                    Counter2.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    Config.getBaseString()),
                            minutes));

            s3 = BufferUtils.getText(
                    BufferUtils.append(
                            BufferUtils.append(
                                    new StringBuilder(),
                                    s1),
                            AmountHelper.decodeChars(
                                    getDecodeTable(), 30, 2, 1294)));
        }

        return s3;
    }

    /**
     * Returns the encoded table while {@link BufferUtils#getDebugLevel()} is positive.
     *
     * @return decoding array or {@code null}
     */
    private static short[] getDecodeTable() {
        short[] table = null;

        // Each decodeChars call in this class passes an offset, a length and a key into this
        // table, and the table is handed out only while the debug level is positive.
        if (BufferUtils.getDebugLevel() > 0)
            table = codes;

        return table;
    }
}
