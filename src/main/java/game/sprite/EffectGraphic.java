package game.sprite;

import main.Animations;
import main.BufferUtils;
import main.SpriteData;

/**
 * An animated graphic placed on the display layer; it plays the frames of one code-table entry,
 * either at a fixed point or following a Sprite2 or Sprite, and repeats until its count of passes
 * runs out.
 */
public final class EffectGraphic extends ChatBuffer {
	private Board2	effect;
	private int						frame;
	private int						x;
	private int						y;
	private Body					body;
	private Sprite					sprite;
	private short					passes		= 0;
	private long					owner		= 0;
	private int						flags;

	public static void create ( final int code, final int x, final int y,
			final int passes ) {
		final EffectGraphic graphic = new EffectGraphic();
		// Codes are 1-based: code 0 or one past the table length throws
		// ArrayIndexOutOfBoundsException.
		graphic.effect = Board.Registry.codeTable( )[ code - 1 ];
		graphic.x = x;
		graphic.y = y;
		// Passes is the number of full passes through the frames; values outside the short range
		// wrap on the cast.
		graphic.passes = ( short ) passes;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void create ( final int code, final Sprite sprite ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.effect = Board.Registry.codeTable( )[ code - 1 ];
		graphic.sprite = sprite;
		graphic.passes = 1;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void create ( final int code, final Body body,
			final int passes ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.effect = Board.Registry.codeTable( )[ code - 1 ];
		graphic.body = body;
		graphic.passes = ( short ) passes;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	public static void createFlagged ( final int code, final int x,
			final int y, final int flags ) {
		final EffectGraphic graphic = new EffectGraphic();
		graphic.effect = Board.Registry.codeTable( )[ code - 1 ];
		graphic.x = x;
		graphic.y = y;
		graphic.passes = 1;
		graphic.flags = flags;
		BufferUtils.add( Board.view.display.getLayer( ), graphic );
	}

	private static int getFrame(EffectGraphic graphic) {
		return Board.view.display.getSize() > 0 ? graphic.frame : 0;
	}

	private static Board2 getEffect(EffectGraphic graphic) {
		return Animations.getState() <= 0 ? graphic.effect : null;
	}

	private static Body getBody(EffectGraphic graphic) {
		return Animations.getState() <= 0 ? graphic.body : null;
	}

	private static Sprite getSprite(EffectGraphic graphic) {
		return SpriteData.getState() >= 0 ? graphic.sprite : null;
	}

	private static short getPasses(EffectGraphic graphic) {
		return Counter2.getCount() >= 0 ? graphic.passes : 0;
	}

	@Override
	public final void update() {
		// advance the frame; after the last frame either repeat or remove the graphic
		frame = getFrame(this) + 1;
		if (getFrame(this) >= Animations.getFrames( getEffect(this) )
				.length) {
			// One pass has finished; a count of 1 or less removes the graphic now, a higher count
			// restarts at frame 0.
			passes = ( short ) ( getPasses(this) - 1 );
			if (getPasses(this) <= 0) {
				Board.instance.display.remove( Board.view.display.getLayer( ),
								this );
			} else {
				frame = 0;
			}
		}
		// drop the graphic once its sprite is no longer visible
		if ( ( Counter2.getTick( ) % 11 ) == 0 && getBody(this) != null
				&& getBody(this) != SpriteData.getCurrent( ) ) {
			final java.util.Vector visible = Animations.getVisible( );
			final Body member = getBody(this);
			if ( !((Board.view.display.getSize() > 0) && visible
					.contains( member ) ) ) {
				Board.instance.display.remove( Board.view.display.getLayer( ), this );
			}
		}
	}

	@Override
	public final void paint ( final Painter painter ) {
		if ( ( Settings.getDepth( ) == 1 ) ) {
			Board2.drawnCount = Board.Registry.getDrawnCount( ) + 1;
		}
		if ( Board.Registry.getDrawnCount( ) < 11 ) {
			// follow the position of the attached sprite
			if ( getBody(this) != null ) {
				// A Sprite2 body overrides the stored x and y each paint, so the create values
				// are used only when no body is set.
				x = Board.instance.display
						.getX( ( Object ) getBody(this) );
				y = ( Board.view.display.getY( ( Object ) getBody(this) ) + BufferUtils
						.getOffset( ) );
			}
			// When both a Sprite2 and a Sprite are set, the Sprite wins because it is applied
			// second.
			if ( getSprite(this) != null ) {
				x = Board.instance.display
						.getSpriteX( getSprite(this) );
				y = ( BufferUtils
						.getSpriteY( getSprite(this) ) + BufferUtils
						.getOffset( ) );
			}
			// Screen position is the anchor plus the current frame's own offset; for example,
			// anchor 100 with frame offset -8 draws at 92.
			final int screenX = ( ( (EffectFrame.getLevel() >= 0 ? x : 0) ) + SpriteData
					.getFrameX( Animations.getFrames( getEffect(this) ) [ getFrame(this) ] ) );
			final int screenY = ( ( Board.view.settings.getValue( ) > 0 ? y : 0 ) + Board.instance.display
					.getFrameY( Animations.getFrames( getEffect(this) ) [ getFrame(this) ] ) );
			// The frame is drawn only when isVisible accepts the computed point.
			if ( main.AmountHelper.isVisible( screenX, screenY ) ) {
				final int spriteFrame = EffectFrame.getSpriteFrame( Animations.getFrames( getEffect(this) ) [ getFrame(this) ] );
				Board.Registry.drawFrame( painter, spriteFrame, screenX, screenY, (Board.view.settings.getValue()>0 ? flags : 0),
						3 );
			}
		}
	}
}
