/*
 * ByteHolder keeps entries in a shared list reached through BufferUtils.getDefaultItem() and draws
 * each entry as two rows of text. walk puts a holder into that list: it replaces any entry with
 * the same key, drops entries whose screen and panel values are equal and nonzero, and caps the
 * list at 20. tick caches the seconds elapsed since a recorded time, and forwardAction reads that
 * cached value when it builds its text. Every text lookup gets the DATA table through dataOrNull,
 * which returns null unless the screen queue has pending items.
 */
package game.sprite;

import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;

public final class ByteHolder implements Renderable {

	public int key;
	private int elapsedSeconds;
	public String[] values;
	public int flags2;

	public static Animation recentEvents;
	public String[] iconImage;
	/**
	 * This shared table is never written here and reaches the lookups only through dataOrNull.
	 */
	private static final short[] DATA = new short[]{(short) 2744, (short) 2798, (short) 2691, (short) 2731,
			(short) 2749, (short) 2749, (short) 2735, (short) 2729, (short) 2731,
			(short) 621, (short) 621, (short) 621, (short) 1918, (short) 1370,
			(short) 1362, (short) 1515, (short) 3217, (short) 2660, (short) 582,
			(short) 1565, (short) 1565, (short) 1565};
	public int done;
	public byte kind;
	public long startTime;
	public int total;
	public byte layout;
	public int accumulatedX;
	public String name;

	static {
		// The class initializer runs the lookup, so recentEvents gets null as its table if the
		// queue is empty when the class loads.
		recentEvents = new Animation(Display2.display.getText(dataOrNull(), 0, 9, 2766));
	}

	/**
	 * The loop reads the list and its count again on each pass, so removals inside it shrink the
	 * bound. toFront matters only when a key match is found, and i matters only when none is.
	 */
	public static void walk(ByteHolder holder, int i, boolean toFront) {
		for (int c = 0; c < AmountHelper.getCount(BufferUtils.getDefaultItem()); c++) {
			ByteHolder entry = (ByteHolder) BinaryStreams.getItem(BufferUtils.getDefaultItem(), c);
			if (Config.keyOf(entry) == Config.keyOf(holder)) {
				// Replace the existing entry for the same key.
				Display2.panel.display.remove(BufferUtils.getDefaultItem(), entry);
				if (toFront) {
					Display2.display.insert(BufferUtils.getDefaultItem(), holder, 0);
				} else {
					Display2.display.insert(BufferUtils.getDefaultItem(), holder, c);
				}
				return;
			}
			// While scanning, entries whose screen and panel values are equal and nonzero are
			// dropped; the index steps back so the entry that moves into their place is checked.
			if (Display2.panel.display.getValue(entry) != 0
					&& Display2.screen.display.getValue(entry) == Display2.panel.display.getValue(entry)) {
				Display2.panel.display.remove(BufferUtils.getDefaultItem(), entry);
				// Together with the loop's c++, this leaves c unchanged for the next pass.
				c--;
			}
		}
		// When no match is found, i == -1 adds the holder at the end; any other i inserts it
		// at index 0.
		if (i == -1) {
			AmountHelper.add(BufferUtils.getDefaultItem(), holder);
		} else {
			Display2.display.insert(BufferUtils.getDefaultItem(), holder, 0);
		}
		// The list keeps at most 20 entries; drop the last one.
		if (AmountHelper.getCount(BufferUtils.getDefaultItem()) > 20) {
			Animation items = BufferUtils.getDefaultItem();
			Display2.panel.display.removeAt(items, AmountHelper.getCount(items) - 1);
		}
	}

	/**
	 * A recorded time of 0 means none is set, so elapsedSeconds keeps its previous value.
	 */
	public final void tick() {
		// Dividing the current time by 1000 before subtracting makes the result whole seconds, for
		// example 125000 and a recorded 100 give 25.
		if (Display2.screen.display.getTime(this) != 0L) {
			// Seconds elapsed since the recorded time.
			elapsedSeconds = (int) (Display2.display.getTime() / 1000L
					- Display2.screen.display.getTime(this));
		}
	}

	/**
	 * Events are ignored.
	 */
	@Override
	public final void onEvent(int i, Object object) {
	}

	/**
	 * Both rows start at x + 3, at y + 1 and y + 11. Kinds other than 0, 1 and 2 keep the default
	 * font, and flags other than 0, 1 and 2 draw nothing.
	 */
	public final void forwardAction(Painter painter, int x, int y) {
		Font font = Display2.panel.display.getFont();
		if (Display2.screen.display.getKind(this) == 0) {
			font = Display2.panel.display.getNameFont();
		} else if (Display2.screen.display.getKind(this) == 1) {
			font = Config.getFont();
		} else if (Display2.screen.display.getKind(this) == 2) {
			font = BufferUtils.getDefaultFont();
		}
		if (Display2.screen.display.getFlag(this) == 0) {
			Display2.screen.display.drawText(font, painter,
					Display2.display.getLabel(this), x + 3, y + 1, 0);
			// State picks the second-row font and the suffix used when there is more than one
			// value. With exactly one value the fallback text is used, and an empty values array
			// would throw at index [0].
			if (Display2.panel.display.getState(this) == 0) {
				Font lineFont = BinaryStreams.getFont();
				StringBuilder sb = BufferUtils.appendTo(new StringBuilder(), TextHelper.getValues(this)[0]);
				String s;
				if (TextHelper.getValues(this).length > 1) {
					s = AmountHelper.getText(dataOrNull(), 9, 3, 579);
				} else {
					s = Config.getFallbackText();
				}
				Display2.screen.display.drawText(lineFont, painter,
						BufferUtils.getString(BufferUtils.appendTo(sb, s)), x + 3, y + 11, 0);
			} else {
				Font lineFont = BufferUtils.getSecondaryFont();
				StringBuilder sb = BufferUtils.appendTo(new StringBuilder(), TextHelper.getValues(this)[0]);
				String s;
				if (TextHelper.getValues(this).length > 1) {
					s = Config.getText(dataOrNull(), 19, 3, 1587);
				} else {
					s = Config.getFallbackText();
				}
				Display2.screen.display.drawText(lineFont, painter,
						BufferUtils.getString(BufferUtils.appendTo(sb, s)), x + 3, y + 11, 0);
			}

			// Unlike the left-column calls, this one is placed at the screen width plus x minus 3
			// and passes 1 as its last argument.
			Display2.screen.display.drawText(BinaryStreams.getFont(), painter,
					BufferUtils.getString(BufferUtils.appendTo(BufferUtils.appendTo(BufferUtils.appendTo(new StringBuilder(),
							Display2.display.getValueOf(elapsedOrZero(this))),
							Display2.screen.queue.getText(dataOrNull(), 12, 1, 1886)),
							BinaryStreams.getUnitText())),
					BufferUtils.getWidth(TextHelper.getScreen()) + x - 3, y + 1, 1);
		}
		if (Display2.screen.display.getFlag(this) == 1) {
			// The first row joins the label, the screen value and the panel value with looked-up
			// separators.
			Display2.screen.display.drawText(font, painter,
					BufferUtils.getString(BufferUtils.appendTo(TextHelper.appendInt(BufferUtils.appendTo(TextHelper.appendInt(
							BufferUtils.appendTo(BufferUtils.appendTo(new StringBuilder(),
									Display2.display.getLabel(this)),
									Display2.display.getText(dataOrNull(), 13, 2, 1402)),
							Display2.screen.display.getValue(this)),
							TextHelper.getText(dataOrNull(), 15, 1, 1476)),
							Display2.panel.display.getValue(this)),
							BinaryStreams.getText(dataOrNull(), 16, 1, 3256))),
					x + 3, y + 1, 0);
			Display2.screen.display.drawText(Display2.panel.display.getLineFont(), painter,
					BufferUtils.getString(BufferUtils.appendTo(BufferUtils.appendTo(BufferUtils.appendTo(BufferUtils.appendTo(
							BufferUtils.appendTo(new StringBuilder(), Display2.screen.display.getTitleText()),
							BinaryStreams.getText(dataOrNull(), 17, 1, 2628)),
							Display2.display.getValueOf(elapsedOrZero(this))),
							Display2.screen.display.getText(dataOrNull(), 18, 1, 614)),
							BinaryStreams.getUnitText())),
					x + 3, y + 11, 0);
		}
		if (Display2.screen.display.getFlag(this) == 2) {
			Display2.screen.display.drawText(font, painter, Display2.display.getLabel(this),
					x + 3, y + 1, 0);
			Display2.screen.display.drawText(Display2.panel.display.getLineFont(), painter,
					Display2.panel.display.getLineText(), x + 3, y + 11, 0);
		}
	}

	/**
	 * Gives the cached seconds only when BufferUtils.getCount() is zero or more, and 0 otherwise.
	 */
	private static int elapsedOrZero(ByteHolder holder) {
		int elapsed = 0;
		if (BufferUtils.getCount() >= 0) {
			elapsed = holder.elapsedSeconds;
		}
		return elapsed;
	}

	/**
	 * A pending count of 0 or less gives null, so the lookups then run without the table.
	 */
	private static short[] dataOrNull() {
		short[] c = null;
		if (Display2.screen.queue.getPendingCount() > 0) {
			c = DATA;
		}
		return c;
	}

}
