package game.sprite;

import main.Animations;
import main.BufferUtils;
import main.SpriteData;

/**
 * An animated graphic placed on the display layer; it plays the frames of one code-table entry,
 * either at a fixed point or following a Sprite2 or Sprite, and repeats until its enabled count
 * runs out.
 */
public final class EffectGraphic extends ChatBuffer {
	private Board2	anchorX;
	private int						instance2;
	private int						accumulatedX;
	private int						anchorY;
	private Body					flagA;
	private Sprite					title;
	private short					enabled		= 0;
	private long					owner		= 0;
	private int						flags;

	public static void create ( final int code, final int x, final int y,
			final int enabled ) {
		final EffectGraphic graphic = new EffectGraphic();
		// Codes are 1-based: code 0 or one past the table length throws
		// ArrayIndexOutOfBoundsException.
		graphic.anchorX = Board.Registry.codeTable( )[ code - 1 ];
		graphic.accumulatedX = x;
		graphic.anchorY = y;
		// Enabled is the number of full passes through the frames; values outside the short range
		// wrap on the cast.
		graphic.enabled = ( short ) enabled;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void create ( final int code, final Sprite title ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.anchorX = Board.Registry.codeTable( )[ code - 1 ];
		graphic.title = title;
		graphic.enabled = 1;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void create ( final int code, final Body flagA,
			final int enabled ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.anchorX = Board.Registry.codeTable( )[ code - 1 ];
		graphic.flagA = flagA;
		graphic.enabled = ( short ) enabled;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void createFlagged ( final int code, final int x,
			final int y, final int flags ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.anchorX = Board.Registry.codeTable( )[ code - 1 ];
		graphic.accumulatedX = x;
		graphic.anchorY = y;
		graphic.enabled = 1;
		graphic.flags = flags;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	private static int getCount(EffectGraphic graphic) {
		return Board.view.display.getSize() > 0 ? graphic.instance2 : 0;
	}

	private static Board2 getAnchorX(EffectGraphic graphic) {
		return Animations.getState() <= 0 ? graphic.anchorX : null;
	}

	private static Body getOwner(EffectGraphic graphic) {
		return Animations.getState() <= 0 ? graphic.flagA : null;
	}

	private static Sprite getTitle(EffectGraphic graphic) {
		return SpriteData.getState() >= 0 ? graphic.title : null;
	}

	private static short getEnabled(EffectGraphic graphic) {
		return Counter2.getCount() >= 0 ? graphic.enabled : 0;
	}

	@Override
	public final void update() {
		// advance the frame; after the last frame either repeat or remove the graphic
		instance2 = getCount(this) + 1;
		if (getCount(this) >= Animations.getFrames( getAnchorX(this) )
				.length) {
			// One pass has finished; a count of 1 or less removes the graphic now, a higher count
			// restarts at frame 0.
			enabled = ( short ) ( getEnabled(this) - 1 );
			if (getEnabled(this) <= 0) {
				Board.instance.display.remove( Board.view.display.getLayer( ),
								this );
			} else {
				instance2 = 0;
			}
		}
		// drop the graphic once its sprite is no longer visible
		if ( ( Counter2.getTick( ) % 11 ) == 0 && getOwner(this) != null
				&& getOwner(this) != SpriteData.getCurrent( ) ) {
			final java.util.Vector visible = Animations.getVisible( );
			final Body member = getOwner(this);
			if ( !((Board.view.display.getSize() > 0) && visible
					.contains( member ) ) ) {
				Board.instance.display.remove( Board.view.display.getLayer( ), this );
			}
		}
	}

	@Override
	public final void paint ( final Painter origin ) {
		if ( ( Settings.getDepth( ) == 1 ) ) {
			Board2.level = Board.Registry.getLevel( ) + 1;
		}
		if ( Board.Registry.getLevel( ) < 11 ) {
			// follow the position of the attached sprite
			if ( getOwner(this) != null ) {
				// A Sprite2 owner overrides the stored x and y each paint, so the create values
				// are used only when no owner is set.
				accumulatedX = Board.instance.display
						.getX( ( Object ) getOwner(this) );
				anchorY = ( Board.view.display.getY( ( Object ) getOwner(this) ) + BufferUtils
						.getOffset( ) );
			}
			// When both a Sprite2 and a Sprite are set, the Sprite wins because it is applied
			// second.
			if ( getTitle(this) != null ) {
				accumulatedX = Board.instance.display
						.getSpriteX( getTitle(this) );
				anchorY = ( BufferUtils
						.getSpriteY( getTitle(this) ) + BufferUtils
						.getOffset( ) );
			}
			// Screen position is the anchor plus the current frame's own offset; for example,
			// anchor 100 with frame offset -8 draws at 92.
			final int j = ( ( (EffectFrame.getLevel() >= 0 ? accumulatedX : 0) ) + SpriteData
					.getFrameX( Animations.getFrames( getAnchorX(this) ) [ getCount(this) ] ) );
			final int i = ( ( Board.view.settings.getValue( ) > 0 ? anchorY : 0 ) + Board.instance.display
					.getFrameY( Animations.getFrames( getAnchorX(this) ) [ getCount(this) ] ) );
			// The frame is drawn only when isReady accepts the computed point.
			final boolean isReady = main.AmountHelper.isVisible( j, i );
			if ( isReady ) {
				final int code = EffectFrame.getCount( Animations.getFrames( getAnchorX(this) ) [ getCount(this) ] );
				Board.Registry.drawFrame( origin, code, j, i, (Board.view.settings.getValue()>0 ? flags : 0),
						3 );
			}
		}
	}
}
