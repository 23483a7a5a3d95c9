/*
 * Keeps small values in the device record store, one store per key, with the value held in its
 * record 1. Store names are a prefix decoded from the shared short table followed by the key. The
 * write methods go through writeBytes, and the read methods go through readBytes, each opening,
 * using and closing the store within one call. clearAll deletes every listed store, while
 * deleteByName targets a single name.
 */
package game.sprite;

import core.CharDecoder;
import core.text.TextTable;
import core.util.Strings;
import core.util.TextMatcher;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class Codec {
    /**
     * Shared encoded table that readShortTable hands to the text decoders for store prefixes,
     * messages and charset names.
     */
    private static final short[] codes = {3189, 3194, 3190, 3198, 3131, 3110, 3131, 2110, 2111, 2093, 2118, 2131, 2244, 2264, 780, 775, 846, 770, 769, 775, 846, 797, 783, 792, 779, 846, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 835, 1916, 1888, 1751, 1750, 1732, 1711, 1722};
    public Slot[] slots;

    public Codec() {
    }

    /**
     * Sizes the slot array by mode: 0 gives 3 slots, 1 gives 17, 2 gives 14 and 3 gives 2; any
     * other mode leaves slots null.
     */
    public Codec(int loadMode) {
        if (loadMode == 0) {
            slots = new Slot[3];
        }
        if (loadMode == 1) {
            slots = new Slot[17];
        }
        if (loadMode == 2) {
            slots = new Slot[14];
        }
        if (loadMode == 3) {
            slots = new Slot[2];
        }
    }

    /**
     * Deletes the stores one by one, logging each name first; the first failure is logged and ends
     * the loop, so later stores are kept.
     */
    public static void clearAll() {
        main.BufferUtils.reset();
        String[] recordStores;
        try {
            recordStores = listStores();
        } catch (Exception e) {
            main.BufferUtils.logError(e);
            return;
        }
        if (recordStores != null) {
            for (int i = 0; i < recordStores.length; i++) {
                if (recordStores[i] != null) {
                    try {
                        // Builds a message from a decoded label and the store name before deleting
                        // it.
                        main.StringUtils.append(new StringBuilder(TextTable.getText(readShortTable(), 0, 7, 3099)), recordStores[i]);
                        main.BufferUtils.reset();
                        deleteStore(recordStores[i]);
                    } catch (Exception e) {
                        main.BufferUtils.logError(e);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Errors from the delete are caught and at most printed, so callers see no
     * RecordStoreException from this method.
     */
    public static void deleteByName(String str) {
        // listRecordStores() gives null when no record store exists
        if (listStores() == null) {
            return;
        }
        for (int i = 0; listStores() != null && i < listStores().length; i++) {
            if (TextMatcher.equalsText(listStores(), str)) {
                try {
                    deleteStore(str);
                } catch (RecordStoreNotFoundException e) {
                    if (main.BufferUtils.getLabel() < 0) {
                        e.printStackTrace();
                    }
                } catch (RecordStoreException e2) {
                    if (Counter2.getCount() > 0) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only the low 8 bits are kept, so 300 is stored as 44 (300 - 256).
     */
    public static void writeByte(String str, int i) {
        try {
            writeBytes(str, new byte[]{(byte) i});
        } catch (Exception e) {
        }
    }

    public static void writeString(String str, String text) {
        try {
            // Charset name decoded from the table, used to turn the text into bytes.
            String code = Config.decodeChars(readShortTable(), 7, 5, 2155);
            byte[] content = null;
            if (TextTable.getStoreCount() >= 0) {
                content = text.getBytes(code);
            }
            writeBytes(str, content);
        } catch (Exception e) {
            main.BufferUtils.logError(e);
        }
    }

    /**
     * Opens with create set, so the first write for a key makes its store.
     */
    public static void writeBytes(String key, byte[] data) {
        try {
            RecordStore store = openStore(main.StringUtils.asString(main.StringUtils.append(new StringBuilder(main.Labels.getLabel(readShortTable(), 12, 2, 2226)), key)), true);
            int recordCount = 0;
            if (Strings.getCount() >= 0) {
                recordCount = store.getNumRecords();
            }
            // the value lives in record 1: overwrite it if present, else add it
            if (recordCount > 0) {
                if (Config.getInventoryLabel() > 0) {
                    store.setRecord(1, data, 0, data.length);
                }
            } else {
                if (Config.getInventoryLabel() > 0) {
                    store.addRecord(data, 0, data.length);
                }
            }
            closeStore(store);
        } catch (Exception e) {
            // Any failure while opening, writing or closing builds a message with the key and
            // resets the buffer instead of throwing.
            main.StringUtils.append(new StringBuilder(main.Labels.getLabel(readShortTable(), 14, 37, 878)), key);
            main.BufferUtils.reset();
        }
    }

    /**
     * Returns null when the store is missing, because it is opened without create, or when it has
     * no record 1.
     */
    public static byte[] readBytes(String key) {
        byte[] buf = null;
        try {
            RecordStore store = openStore(main.StringUtils.asString(main.StringUtils.append(new StringBuilder(Strings.getLabel(readShortTable(), 12, 2, 2226)), key)), false);
            if (Config.getInventoryLabel() >= 0) {
                buf = store.getRecord(1);
            }
            closeStore(store);
        } catch (Exception e) {
            buf = null;
        }
        return buf;
    }

    /**
     * RMS counts opens, so every openStore must be matched by one close or the store stays open.
     */
    private static void closeStore(RecordStore store) throws RecordStoreException {
        if (CharDecoder.getStoreFlag() >= 0) {
            store.closeRecordStore();
        }
    }

    /**
     * With create true a missing store is created; with create false opening a missing store throws
     * RecordStoreNotFoundException.
     */
    private static RecordStore openStore(String key, boolean create) throws RecordStoreException {
        RecordStore store = null;
        if (main.StringUtils.getSize() > 0) {
            store = RecordStore.openRecordStore(key, create);
        }
        return store;
    }

    public static String readString(String key) {
        byte[] buf = readBytes(key);
        if (buf == null) {
            return null;
        }
        String text;
        try {
            // Decodes with the charset name from the table; if that charset is unsupported, the
            // catch falls back to the platform default encoding.
            text = new String(buf, CharDecoder.getEncoding(readShortTable(), 53, 5, 1666));
        } catch (Exception e) {
            text = new String(buf);
        }
        return text;
    }

    /**
     * Returns -1 when nothing is stored. The byte is sign-extended, so a stored 200 reads back as
     * -56, and a stored 255 cannot be told apart from a missing value.
     */
    public static int readFirstByte(String key) {
        byte data = -1;
        byte[] buf = readBytes(key);
        if (buf != null) {
            data = buf[0];
        }
        return data;
    }

    private static void deleteStore(String key) throws RecordStoreException {
        if (TextMatcher.getBanLabel() > 0) {
            RecordStore.deleteRecordStore(key);
        }
    }

    /**
     * Returns the shared array itself, so callers must not change its contents.
     */
    private static short[] readShortTable() {
        short[] lst = null;
        if (main.StringUtils.getSize() >= 0) {
            lst = codes;
        }
        return lst;
    }

    private static String[] listStores() {
        String[] stores = null;
        if (Strings.getCount() >= 0) {
            stores = RecordStore.listRecordStores();
        }
        return stores;
    }
}
