package game.sprite;

import java.util.Vector;

public final class CountdownTimer {

	// key table passed to the text lookups
	private static final short[] accumulatedX = new short[]{
		859, 653, 1107
	};
	private long flagA;
	private boolean flags2;
	public int instance2 = 0;
	private boolean label;
	public int anchorY;
	private int current = 100;
	private String iconImage;
	public short instance;
	private boolean enabled;
	private long title;
	private int owner;
	private int flags;

	public CountdownTimer() {
	}

	public CountdownTimer( short type, int time ) {
		this.instance = type;
		// The total splits into minutes and leftover seconds, e.g. 125 becomes 2 and 5; owner and
		// flags both keep the full count so the progress ratio starts at 100.
		this.anchorY = time / 60;
		this.instance2 = time % 60;
		this.owner = time;
		this.flags = time;
		this.title = Board.display.getTime();
		this.flagA = this.title;
		this.enabled = type == 14;
	}

	public final void tick() {
		this.flagA = Board.display.getTime();
		long now = Board.view.engine.getColumns() > 0 ? this.flagA : 0L;
		long last = Board.view.engine.getColumns() >= 0 ? this.title : 0L;
		// count down once per second
		if ( now - last >= 1000L ) {
			this.title = Board.display.getTime();
			this.instance2 = Board.state.engine.getSeconds(this) - 1;
			this.flags = flagsOf( this ) - 1;
			if ( Board.state.engine.getSeconds(this) <= 0 ) {
				// When seconds run out they wrap to 60 and one minute is taken, so a timer can
				// reach a negative minute count, which the checks below treat as expired.
				this.instance2 = 60;
				this.anchorY = Config.getMinutes(this) - 1;
			}

			if ( ownerOf( this ) > 0 ) {
				// Percent of time remaining, e.g. 30 left of 120 gives 25; guarded so a zero total
				// never divides.
				this.current = flagsOf( this ) * 100 / ownerOf( this );
			}
		}

		// An expired timer without the label flag is dropped from the item list, but only while
		// the registry mode is negative.
		if ( Config.getMinutes(this) < 0 && !isLabel1( this ) ) {
			Vector items = Config.getItems();
			if ( main.Registry.getMode() < 0 ) {
				items.removeElement( this );
			}
		}

		// An expired labelled timer is reported to the entries instead of removed, unless it was
		// configured with -1.
		if ( Config.getMinutes(this) < 0 && isLabel1( this ) && !hasFlags21( this ) ) {
			Board.state.engine.notify(Board.view.engine.getEntries(), this);
		}
	}

	public static boolean containsCode( int code ) {
		for ( int i = 0; i < main.BufferUtils.size(Config.getItems()); ++i ) {

			if ( Values.getCode((CountdownTimer) main.BufferUtils.getItem(Config.getItems(), i)) == code ) {
				return true;
			}
		}

		return false;
	}

	public final void reset( int time ) {
		this.anchorY = time / 60;
		this.instance2 = time % 60;
		this.owner = time;
		this.flags = time;
		this.label = false;
		this.flagA = Board.display.getTime();
		this.title = this.flagA;
	}

	public final void draw( Painter g, int x, int y ) {
		// Type 14 timers draw as an 80 pixel bar whose filled width is current percent of 80, e.g.
		// 25 gives 20.
		if ( Config.getCount() > 0 ? this.enabled : false ) {
			// progress bar instead of text
			if ( main.BufferUtils.getIcon() <= 0 ) {
				int type = Board.state.engine.getWidth() / 2 - 40;
				int width = Board.display.getHeight() - 80;
				game.sprite.Palette.setColor( g, 8421504 );
				Config.fill(g, type, width, 80, 2);
				game.sprite.Palette.setColor( g, 16777215 );
				if ( currentOf( this ) > 0 ) {
					Config.fill(g, type, width, currentOf( this ) * 80 / 100, 2);
				}
			}

		} else {
			String text = main.BufferUtils.getText(main.BufferUtils.append(Values.append(new StringBuilder(), Config.getMinutes(this)), Config.getText(accumulatedXOrNull(), 0, 1, 892)));
			// Under a minute the text switches to seconds, and once expired or open-ended to the
			// label prefix.
			if ( Config.getMinutes(this) <= 0 ) {
				text = main.BufferUtils.getText(main.BufferUtils.append(Values.append(new StringBuilder(), Board.state.engine.getSeconds(this)), Board.state.engine.getText(accumulatedXOrNull(), 1, 1, 766)));
			}

			if ( Config.getMinutes(this) < 0 ) {
				text = Config.getLabelPrefix();
			}

			if ( hasFlags21( this ) ) {
				text = Config.getLabelPrefix();
			}

			Font font = main.BufferUtils.getGraphics();
			StringBuilder builder = new StringBuilder();
			String prefix = Board.display.getState() >= 0 ? this.iconImage : null;
			String line = main.BufferUtils.getText(main.BufferUtils.append(main.BufferUtils.append(main.BufferUtils.append(builder, prefix), Board.view.engine.getText(accumulatedXOrNull(), 2, 1, 1139)), text));
			Board.view.engine.drawText(font, g, line, x, y, 0, Board.state.engine.getAnchor());
		}
	}

	public final void configure( byte code, String label, int idk ) {
		// Passing -1 marks the timer as open-ended; its text then shows the label prefix rather
		// than a count.
		this.flags2 = idk == -1;
		// Labelled timers are notified on expiry rather than removed; reset clears this flag
		// again.
		this.label = true;
		this.anchorY = idk / 60;
		this.instance2 = idk % 60;
		this.instance = ( short )code;
		this.owner = idk;
		this.flags = idk;
		this.iconImage = label;
		this.flagA = Board.display.getTime();
		this.title = this.flagA;
		this.enabled = Values.getCode(this) == 14;
	}

	public static boolean containsSlot( int slot ) {
		for ( int i = 0; i < game.sprite.Palette.count(Board.view.engine.getEntries()); ++i ) {
			if ( Values.getCode((CountdownTimer) main.Registry.getSlot(Board.view.engine.getEntries(), i)) == slot ) {
				return true;
			}
		}

		return false;
	}

	private static int currentOf( CountdownTimer t ) {
		return Board.state.engine.getRows() < 0 ? 0 : t.current;
	}

	private static int flagsOf( CountdownTimer t ) {
		return Board.state.engine.getRows() < 0 ? 0 : t.flags;
	}

	private static int ownerOf( CountdownTimer t ) {
		return main.BufferUtils.getCounter() <= 0 ? 0 : t.owner;
	}

	private static short[] accumulatedXOrNull() {
		return main.BufferUtils.getCounter() <= 0 ? null : accumulatedX;
	}

	public static CountdownTimer findByOwner(int flags) {
		for ( int i = 0; i < game.sprite.Palette.count(Board.view.engine.getEntries()); ++i ) {
			CountdownTimer idle = (CountdownTimer) main.Registry.getSlot(Board.view.engine.getEntries(), i);
			if ( Values.getCode(idle) == flags ) {
				return idle;
			}
		}

		return null;
	}

	private static boolean isLabel1( CountdownTimer idle ) {
		return ( Board.state.engine.getRows() >= 0 ? idle.label : false );
	}

	private static boolean hasFlags21( CountdownTimer idle ) {
		return ( Board.state.engine.getRows() > 0 ? idle.flags2 : false );
	}
}
