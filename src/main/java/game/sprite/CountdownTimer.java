/*
 * Keeps a minutes-and-seconds countdown for one coded entry. tick steps it, and draw shows it
 * either as text or as a progress bar. The constructor, reset and configure each seed the split
 * fields, the total and remaining counts and both timestamps from one time value. Because tick
 * compares against the shared display clock, the timestamps these set decide when the first
 * decrement happens. The static lookups scan shared lists and match entries by the code
 * Values.getCode reports.
 */
package game.sprite;

import java.util.Vector;

public final class CountdownTimer {

	// key table passed to the text lookups
	private static final short[] TEXT_TABLE = new short[]{
		859, 653, 1107
	};
	private long currentTime;
	private boolean openEnded;
	public int seconds = 0;
	private boolean labelled;
	public int minutes;
	/**
	 * Percentage used as the bar width; it stays at 100 until a tick recomputes it.
	 */
	private int current = 100;
	private String label;
	public short code;
	private boolean showsBar;
	private long lastTick;
	private int total;
	private int remaining;

	public CountdownTimer() {
	}

	public CountdownTimer( short type, int time ) {
		this.code = type;
		// The total splits into minutes and leftover seconds, e.g. 125 becomes 2 and 5; total and
		// remaining both keep the full count so the progress ratio starts at 100.
		this.minutes = time / 60;
		this.seconds = time % 60;
		this.total = time;
		this.remaining = time;
		this.lastTick = Board.display.getTime();
		this.currentTime = this.lastTick;
		// In draw, only a timer built with type 14 takes the bar branch.
		this.showsBar = type == 14;
	}

	public final void tick() {
		this.currentTime = Board.display.getTime();
		long now = Board.view.engine.getColumns() > 0 ? this.currentTime : 0L;
		long last = Board.view.engine.getColumns() >= 0 ? this.lastTick : 0L;
		// count down once per second
		if ( now - last >= 1000L ) {
			this.lastTick = Board.display.getTime();
			this.seconds = Board.state.engine.getSeconds(this) - 1;
			this.remaining = remainingOf( this ) - 1;
			// When seconds run out they roll back to 60 and minutes drop by one, so a negative
			// minute count means the countdown has expired.
			if ( Board.state.engine.getSeconds(this) <= 0 ) {
				this.seconds = 60;
				this.minutes = Config.getMinutes(this) - 1;
			}

			// This guard skips the division when the total is zero or is read as zero.
			if ( totalOf( this ) > 0 ) {
				// Integer division, e.g. remaining 124 of total 125 gives 12400 / 125 = 99.
				this.current = remainingOf( this ) * 100 / totalOf( this );
			}
		}

		// An expired unlabelled timer leaves the item list, but only when Registry.getMode() is
		// negative.
		if ( Config.getMinutes(this) < 0 && !isLabelled( this ) ) {
			Vector items = Config.getItems();
			if ( main.Registry.getMode() < 0 ) {
				items.removeElement( this );
			}
		}

		// An expired labelled timer is removed from the entries unless it was configured
		// open-ended.
		if ( Config.getMinutes(this) < 0 && isLabelled( this ) && !isOpenEnded( this ) ) {
			Board.state.engine.remove(Board.view.engine.getEntries(), this);
		}
	}

	/**
	 * Linear scan of the item list; it returns false when the list is empty.
	 */
	public static boolean containsCode( int code ) {
		for ( int i = 0; i < main.BufferUtils.size(Config.getItems()); ++i ) {

			if ( Values.getCode((CountdownTimer) main.BufferUtils.getItem(Config.getItems(), i)) == code ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Clears labelled but leaves openEnded, label and showsBar as they were.
	 */
	public final void reset( int time ) {
		this.minutes = time / 60;
		this.seconds = time % 60;
		this.total = time;
		this.remaining = time;
		this.labelled = false;
		this.currentTime = Board.display.getTime();
		this.lastTick = this.currentTime;
	}

	public final void draw( Painter g, int x, int y ) {
		if ( Config.getCount() > 0 ? this.showsBar : false ) {
			// progress bar instead of text
			if ( main.BufferUtils.getIcon() <= 0 ) {
				// The bar is 80 wide, so subtracting 40 from the midpoint centres it.
				int barX = Board.state.engine.getWidth() / 2 - 40;
				int barY = Board.display.getHeight() - 80;
				game.sprite.Palette.setColor( g, 8421504 );
				Config.fill(g, barX, barY, 80, 2);
				game.sprite.Palette.setColor( g, 16777215 );
				if ( currentOf( this ) > 0 ) {
					// Scales the percentage to 80 pixels, e.g. 50 gives 40.
					Config.fill(g, barX, barY, currentOf( this ) * 80 / 100, 2);
				}
			}

		} else {
			// Each later check overwrites text, so the open-ended check has the last say.
			String text = main.BufferUtils.getText(main.BufferUtils.append(Values.append(new StringBuilder(), Config.getMinutes(this)), Config.getText(textTableOrNull(), 0, 1, 892)));
			if ( Config.getMinutes(this) <= 0 ) {
				text = main.BufferUtils.getText(main.BufferUtils.append(Values.append(new StringBuilder(), Board.state.engine.getSeconds(this)), Board.state.engine.getText(textTableOrNull(), 1, 1, 766)));
			}

			if ( Config.getMinutes(this) < 0 ) {
				text = Config.getLabelPrefix();
			}

			if ( isOpenEnded( this ) ) {
				text = Config.getLabelPrefix();
			}

			Font font = main.BufferUtils.getGraphics();
			StringBuilder builder = new StringBuilder();
			// The label is replaced by null when the display state is negative.
			String prefix = Board.display.getState() >= 0 ? this.label : null;
			String line = main.BufferUtils.getText(main.BufferUtils.append(main.BufferUtils.append(main.BufferUtils.append(builder, prefix), Board.view.engine.getText(textTableOrNull(), 2, 1, 1139)), text));
			Board.view.engine.drawText(font, g, line, x, y, 0, Board.state.engine.getAnchor());
		}
	}

	public final void configure( byte code, String label, int time ) {
		// A time of -1 marks the timer open-ended; Java truncation still splits it into minutes 0
		// and seconds -1.
		this.openEnded = time == -1;
		this.labelled = true;
		this.minutes = time / 60;
		this.seconds = time % 60;
		this.code = ( short )code;
		this.total = time;
		this.remaining = time;
		this.label = label;
		this.currentTime = Board.display.getTime();
		this.lastTick = this.currentTime;
		// Reads the code back through Values.getCode rather than using the byte argument directly.
		this.showsBar = Values.getCode(this) == 14;
	}

	public static boolean containsSlot( int slot ) {
		for ( int i = 0; i < game.sprite.Palette.count(Board.view.engine.getEntries()); ++i ) {
			if ( Values.getCode((CountdownTimer) main.Registry.getSlot(Board.view.engine.getEntries(), i)) == slot ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This accessor and the next three return 0 or null instead of the field when their gate check
	 * fails.
	 */
	private static int currentOf( CountdownTimer t ) {
		return Board.state.engine.getRows() < 0 ? 0 : t.current;
	}

	private static int remainingOf( CountdownTimer t ) {
		return Board.state.engine.getRows() < 0 ? 0 : t.remaining;
	}

	private static int totalOf( CountdownTimer t ) {
		return main.BufferUtils.getCounter() <= 0 ? 0 : t.total;
	}

	private static short[] textTableOrNull() {
		return main.BufferUtils.getCounter() <= 0 ? null : TEXT_TABLE;
	}

	/**
	 * Returns the first entry whose code matches, or null if none does.
	 */
	public static CountdownTimer findByCode(int code) {
		for ( int i = 0; i < game.sprite.Palette.count(Board.view.engine.getEntries()); ++i ) {
			CountdownTimer timer = (CountdownTimer) main.Registry.getSlot(Board.view.engine.getEntries(), i);
			if ( Values.getCode(timer) == code ) {
				return timer;
			}
		}

		return null;
	}

	private static boolean isLabelled( CountdownTimer timer ) {
		return ( Board.state.engine.getRows() >= 0 ? timer.labelled : false );
	}

	private static boolean isOpenEnded( CountdownTimer timer ) {
		// Requires getRows() to be strictly positive, while isLabelled also accepts zero.
		return ( Board.state.engine.getRows() > 0 ? timer.openEnded : false );
	}
}
