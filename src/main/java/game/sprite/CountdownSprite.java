package game.sprite;

import engine.Device;
import engine.Overlay;
import engine.Stage;
import main.BufferUtils;
import main.Engine;
import main.GameScreen;

public final class CountdownSprite extends BaseScreen
{
	private static final int Y        = 38;

	/**
	 * The default margin of 35 stays for widths between 177 and 320.
	 */
	public CountdownSprite()
	{
		// narrow screens get a small margin, wide screens a large one
		if ( Stage.current.getWidth() <= 176 )
		{
			enabled  = 10;
		}
		if ( Stage.current.getWidth() > 320 )
		{
			enabled  = 80;
		}
	}


	// instance variables
	private String[] Screen2;
	private int title;
	private int enabled = 35;
	private long owner = -1L;

	public  boolean        instance;

	// the accessors below only read their field while the given check passes
	private static int titleOf( CountdownSprite sprite )
	{
		int value;
		if ( Header.getCount() >= 0 )
		{
			value = sprite.title;
		}
		else
		{
			value = 0;
		}
		return value;
	}

	private static int enabledOf( CountdownSprite sprite )
	{
		int value;
		if ( Header.getCount() > 0 )
		{
			value = sprite.enabled;
		}
		else
		{
			value = 0;
		}
		return value;
	}

	private static String[] screen2Of( CountdownSprite sprite )
	{
		String[] value;
		if ( Device.getMode() > 0 )
		{
			value = sprite.Screen2;
		}
		else
		{
			value = null;
		}
		return value;
	}

	private static long ownerOf( CountdownSprite sprite )
	{
		long value;
		if ( Overlay.state.getLevel() >= 0 )
		{
			value = sprite.owner;
		}
		else
		{
			value = 0L;
		}
		return value;
	}

	public final void setMessage( String message )
	{
		Screen2   = GameScreen.splitLines( Stage.current.getFont(),
													 message,
                              Stage.current.getWidth() - ((enabledOf(this)<<1) + 20) );
		// 80 is the box height for four or fewer lines; only five or more lines grow it.
		title   = 80;

		// with 5 or more lines, size the text box to fit them
		if ( screen2Of(this).length >= 5 )
		{
			// Box height grows with the line count plus 20 padding; e.g. 6 lines of 15 px give 6 *
			// 15 + 20 = 110.
			title   = screen2Of(this).length * BufferUtils
       .getLineHeight(Stage.current.getFont())
                      + 20;
		}
	}

	public final void setMessage( String  message,
													game.Node2  left,
													game.Node2  center,
													game.Node2  right )
	{
		// split the text into lines
		Screen2        = GameScreen.splitLines( Stage.current.getFont(),
															message,
                                 Stage.current.getWidth()
                                 - ((   enabledOf(this) << 1) + 20) );
		leftButton     = left;
		centerButton   = center;
		rightButton    = right;

		// adjust the window height
		title   = 80;
		if ( screen2Of(this).length >= 5 )
		{
			title   = screen2Of(this).length * BufferUtils
       .getLineHeight(Stage.current.getFont())
                      + 20;
		}

		// position the buttons below the text
		if ( BufferUtils.isReady() )
		{
			if ( left != null )
			{
				// The left button ends 5 pixels left of the centre line, the right one starts 5
				// pixels right of it.
				DialogLayout.getLeftButton((BaseScreen) this).x = Stage.current.getWidth()/2 - 68 - 5;
				DialogLayout.getLeftButton((BaseScreen) this).y = Device.getHeight() - 50;
			}

			if ( right != null )
			{
				Device.getRightButton(this).x = Stage.current.getWidth()/2 + 5;
				Device.getRightButton(this).y = Device.getHeight() - 50;
			}

			if ( center != null )
			{
				Device.getCenterButton(this).x = Stage.current.getWidth()/2 - 35;
				Device.getCenterButton(this).y = Device.getHeight() - 50;
			}
		}

		// clear the flag
		this.instance = false;

		// disable the auto-close deadline
		this.owner     = -1L;
	}


	// shows the text and closes itself after five seconds
	public final void showTimed()
	{
		Stage.current.showDialog( this, Device.getMessageText(), null, null, null );
		Engine.pendingCommand = this;
		// The deadline is an absolute time, five seconds after the call, and run() checks it each
		// frame.
		owner = Device.getTime() + 5000L;
	}


	public final void reset()
	{
		// hand this sprite to the engine
		Engine.pendingCommand = this;

		// disable the auto-close deadline
		owner = -1L;
	}


	@Override
	public final void paint( Painter g )
	{
		// background layer
		Overlay.painter.drawBackground( g, 0, 0, Stage.current.getWidth(), Device.getHeight() );
		GameScreen.paintTiles();

		// calculate the text area bounding box
		int y = Device.getHeight() - titleOf(this) - Y;
		int width    = Stage.current.getWidth();
		// The margin applies on both sides, so the box width loses twice the margin.
		int margin  = enabledOf(this)<<1;
    ui.FrameRenderer.drawBorderA(enabledOf(this), y,
                                 width - margin,
                                 titleOf(this),
                                 g);

		// y-coordinate of the first line, with the text block centered vertically in the box
		int textY = y + ((titleOf(this) - screen2Of(this).length*BufferUtils.getLineHeight(Stage.current.getFont()))/2) - 2;

		if ( DialogLayout.hasHeader(this) )
		{
			// A header pushes the text down by 8 and is drawn 12 above the shifted first line.
			textY += 8;
			Header.draw( main.AmountHelper.getCenterX(), textY-12, g );
		}

		// loop rendering each line of text
		for (int i=0; i < screen2Of(this).length; i++)
		{
			Overlay.painter.drawText( Stage.current.getTextFont(), g, screen2Of(this)[i], main.AmountHelper.getCenterX(),
                                     textY, 2 );
			textY += BufferUtils.getLineHeight(Stage.current.getFont());
		}

		// paint the rest of the sprite
		super.paint( g );
	}


	@Override
	public final void run()
	{
		// run the animation engine
		super.run();

		// check the timer for an "auto-close" command
		if ( (ownerOf(this) != -1L) && (Device.getTime() > ownerOf(this)) )
		{
			Overlay.painter.closeDialog();
		}
	}
}
