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
			sideMargin  = 10;
		}
		if ( Stage.current.getWidth() > 320 )
		{
			sideMargin  = 80;
		}
	}


	// instance variables
	private String[] lines;
	private int boxHeight;
	private int sideMargin = 35;
	private long deadline = -1L;

	public  boolean        hasHeader;

	// the accessors below only read their field while the given check passes
	private static int boxHeightOf( CountdownSprite sprite )
	{
		int value;
		if ( Header.getCount() >= 0 )
		{
			value = sprite.boxHeight;
		}
		else
		{
			value = 0;
		}
		return value;
	}

	private static int sideMarginOf( CountdownSprite sprite )
	{
		int value;
		if ( Header.getCount() > 0 )
		{
			value = sprite.sideMargin;
		}
		else
		{
			value = 0;
		}
		return value;
	}

	private static String[] linesOf( CountdownSprite sprite )
	{
		String[] value;
		if ( Device.getMode() > 0 )
		{
			value = sprite.lines;
		}
		else
		{
			value = null;
		}
		return value;
	}

	private static long deadlineOf( CountdownSprite sprite )
	{
		long value;
		if ( Overlay.state.getLevel() >= 0 )
		{
			value = sprite.deadline;
		}
		else
		{
			value = 0L;
		}
		return value;
	}

	public final void setMessage( String message )
	{
		lines   = GameScreen.splitLines( Stage.current.getFont(),
													 message,
                              Stage.current.getWidth() - ((sideMarginOf(this)<<1) + 20) );
		// 80 is the box height for four or fewer lines; only five or more lines grow it.
		boxHeight   = 80;

		// with 5 or more lines, size the text box to fit them
		if ( linesOf(this).length >= 5 )
		{
			// Box height grows with the line count plus 20 padding; e.g. 6 lines of 15 px give 6 *
			// 15 + 20 = 110.
			boxHeight   = linesOf(this).length * BufferUtils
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
		lines        = GameScreen.splitLines( Stage.current.getFont(),
															message,
                                 Stage.current.getWidth()
                                 - ((   sideMarginOf(this) << 1) + 20) );
		leftButton     = left;
		centerButton   = center;
		rightButton    = right;

		// adjust the window height
		boxHeight   = 80;
		if ( linesOf(this).length >= 5 )
		{
			boxHeight   = linesOf(this).length * BufferUtils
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
				DialogLayout.getLeftButton(this).x = Stage.current.getWidth()/2 - 68 - 5;
				DialogLayout.getLeftButton(this).y = Device.getHeight() - 50;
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
		this.hasHeader = false;

		// disable the auto-close deadline
		this.deadline     = -1L;
	}


	// shows the text and closes itself after five seconds
	public final void showTimed()
	{
		Stage.current.showDialog( this, Device.getMessageText(), null, null, null );
		Engine.pendingCommand = this;
		// The deadline is an absolute time, five seconds after the call, and run() checks it each
		// frame.
		deadline = Device.getTime() + 5000L;
	}


	public final void reset()
	{
		// hand this sprite to the engine
		Engine.pendingCommand = this;

		// disable the auto-close deadline
		deadline = -1L;
	}


	@Override
	public final void paint( Painter g )
	{
		// background layer
		Overlay.painter.drawBackground( g, 0, 0, Stage.current.getWidth(), Device.getHeight() );
		GameScreen.paintTiles();

		// calculate the text area bounding box
		int y = Device.getHeight() - boxHeightOf(this) - Y;
		int width    = Stage.current.getWidth();
		// The margin applies on both sides, so the box width loses twice the margin.
		int margin  = sideMarginOf(this)<<1;
    ui.FrameRenderer.drawBorderA(sideMarginOf(this), y,
                                 width - margin,
                                 boxHeightOf(this),
                                 g);

		// y-coordinate of the first line, with the text block centered vertically in the box
		int textY = y + ((boxHeightOf(this) - linesOf(this).length*BufferUtils.getLineHeight(Stage.current.getFont()))/2) - 2;

		if ( DialogLayout.hasHeader(this) )
		{
			// A header pushes the text down by 8 and is drawn 12 above the shifted first line.
			textY += 8;
			Header.draw( main.AmountHelper.getCenterX(), textY-12, g );
		}

		// loop rendering each line of text
		for (int i=0; i < linesOf(this).length; i++)
		{
			Overlay.painter.drawText( Stage.current.getTextFont(), g, linesOf(this)[i], main.AmountHelper.getCenterX(),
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
		if ( (deadlineOf(this) != -1L) && (Device.getTime() > deadlineOf(this)) )
		{
			Overlay.painter.closeDialog();
		}
	}
}
