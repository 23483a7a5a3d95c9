/*
 * Stores and restores a list of label and flag pairs as bytes kept under a key that is built from
 * a slice of the codes table. load reads a count and then one text-and-byte record per entry into
 * the shared static entries list, and hands the remaining bytes to Board.store. save walks the
 * items under Counter2.getLabelPrefix() and writes the count and then the records in the same
 * order. Both methods reach the table only through codes().
 */
package game.sprite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Pairs a text label with a one-byte flag, and the flag is written out only under a positive mode
 * value.
 */
public final class PairEntry {
    public String label;
    /**
     * save reads this through each listed entry and writes 0 instead when Board.defaultItem.mode
     * is zero or negative.
     */
    private byte flag;

    /**
     * The decode calls slice this table by start index and length.
     */
    private static final short[] codes = new short[] { 1235, 1271, 1275,
            1277, 1279, 1225, 1269, 1263, 1256, 1273, 1279, 2217, 2188, 2303,
            2220, 2230, 2213, 2234, 2274, 2303, 1942, 1984, 2020, 2043, 2021,
            1942, 1989, 2015, 1996, 2003, 1931, 1942, 1460, 1424, 1436, 1434,
            1432, 1454, 1426, 1416, 1423, 1438, 1432 };

    public static Animation instance = new Animation(Config.getDefaultKey());
    static Animation entries = new Animation(Config.getDefaultKey());

    public PairEntry(String text, byte flag) {
        this.label = text;
        this.flag = flag;
    }

    public final static void load() {
        // This local hides the static field of the same name, so both assignLabel calls receive
        // this new list rather than the static one.
        Animation instance = new Animation(Config.getDefaultKey());
        // The table is read in slices by start and length: 32..42 here, the key save writes,
        // then 11..19 and 20..31 below, each with its own final argument, so changing the table
        // or one slice moves the others.
        byte[] data = Codec.readBytes(Counter2.decode(codes(),
                32, 11, 1533));
        // With no stored bytes, the label is still assigned but entries keeps whatever it held
        // before.
        if (data == null) {
            main.AmountHelper.assignLabel(Board.Display2.labels.getChonLabel(),
                    instance);
            return;
        }

        // A fresh list is made before reading, so entries from an earlier load are not kept
        // alongside the new ones.
        entries = new Animation(Config.getDefaultKey());

        DataInputStream stream = new DataInputStream(
                new ByteArrayInputStream(data));
        try {
            // The count sizes both arrays, and a count of 0 skips the loop and goes straight to
            // Board.store.
            int count = main.AmountHelper.readOptionalShort(stream);

            String[] names = new String[count];
            byte[] durations = new byte[count];
            for (int i = 0; i < count; i++) {
                // Each record is text followed by one byte, matching the writeText then writeFlag
                // order in save.
                names[i] = main.AmountHelper.readText(stream);
                durations[i] = main.BinaryStreams.readByteIfAvailable(stream);

                // Adding goes through getEntries(), so a negative primary label code makes add
                // receive null instead of the list.
                main.AmountHelper.add(getEntries(), (new PairEntry(
                        names[i], durations[i])));
            }

            // This must follow the entry loop, because Board.store reads from wherever the entries
            // end.
            Board.store.readInto(stream);
        } catch (IOException ex) {
            // An error partway through leaves the entries added before it in the list.
            Config.handleError(ex);
        }

        // The built text is not used afterwards
        Counter2.append(main.BinaryStreams.append(Counter2.append(
                new StringBuilder(Board.Display2.labels.decode(
                        codes(), 11, 9, 2271)),
                main.AmountHelper.getItemCount(Counter2.getLabelPrefix())),
                Config.decode(codes(), 20, 12, 1974)),
                main.AmountHelper.getItemCount(getEntries()));

        main.BufferUtils.getIcon();

        main.AmountHelper.assignLabel(Board.Display2.labels.getChonLabel(),
                instance);
    }

    public final static void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(bytes);
        try {
            // The count goes first so that load knows how many records follow.
            Board.defaultItem.primaryLabel.writeInto(stream,
                    main.AmountHelper.getItemCount(Counter2
                            .getLabelPrefix()));
            for (int i = 0; i < main.AmountHelper.getItemCount(Counter2
                    .getLabelPrefix()); i++) {
                Counter2.writeText(stream, Board.Display2.labels
                        .getLabel((PairEntry) main.BufferUtils
                                .getItem(Counter2.getLabelPrefix(), i)));
                PairEntry entry = (PairEntry) main.BufferUtils
                        .getItem(Counter2.getLabelPrefix(), i);

                byte flag = 0;
                if (Board.defaultItem.mode.getValue() > 0) {
                    flag = entry.flag;
                }

                main.BinaryStreams.writeFlag(stream, flag);
            }

            // This uses the same slice (32, 11, 1533) that load reads from.
            Codec.writeBytes(main.AmountHelper.decode(
                    codes(), 32, 11, 1533),
                    Config.toByteArray(bytes));

            main.BufferUtils.close(stream);
        } catch (Exception ex) {
            main.BufferUtils.logError(ex);
        }
    }

    private final static Animation getEntries() {
        // A negative code makes this return null instead of the list.
        return Board.defaultItem.primaryLabel.getCode() < 0 ? null : entries;
    }

    private static short[] codes() {
        // When getSecondLabel() is zero or less, every decode call receives null instead of the
        // table.
        return main.BinaryStreams.getSecondLabel() <= 0 ? null
                : codes;
    }
}
