/*
 * A timed popup panel that sits near the top-right of the screen, shows one line of text, counts
 * down in seconds and clears the game's active popup when the count reaches zero. setItem must run
 * first: it stores the text, the instance and anchor nodes, and the starting count. Until then,
 * namesOrNull returns null and update and paint skip their main work. update runs per frame to
 * reposition the panel and tick the count, and paint draws it. Each field is read through a static
 * helper that returns the field, or zero or null, depending on a global state check.
 */
package game.sprite;

import game.Node2;
import javax.microedition.lcdui.Image;

public final class Sprite implements Renderable{
	private String[] 	text;
	public int 		x;
	public int 		y;
	/**
	 * Fixed panel width in pixels; placement in update and the text area in paint both derive from
	 * it.
	 */
	private int 		width 	= 120;
	private int 		height;
	/**
	 * Seconds left before the popup clears; set in setItem and decremented in update.
	 */
	private int 		remaining;
	/**
	 * Time of the last decrement (or of setItem), in the same units as Board.engine.currentTime.
	 */
	private long 		lastTick;
	private long 		now;
	public Node2 		instance;
	/**
	 * Second node that receives the same images and size as the hud node in setItem.
	 */
	private Node2		anchor;
	
	/**
	 * Short values passed with offsets and lengths to the decode calls in update and paint.
	 */
	private static final short codes[] = {0x104,0x112,
		0x115,0x115,0x147,0x14A,0x147,0x10B,
		0x106,0x114,0x113,0x15A,0x147,0x858,0xA88};
	
	@Override
	public final void onEvent(int id, Object data){
	}
	
	public final void update() {
		if(namesOrNull(this)!=null){
			// Default placement: on a 240-wide canvas x = 240-5-120 = 115 and y = 45. On a
			// 480-wide canvas 430 > 275, so the panel moves up to y = 5 at x = 480-55-120 = 305.
			x = Board.screen.canvas.getWidth() -5 -widthOrZero(this);
			y = 45;
			if(Board.screen.canvas.getWidth()-50>widthOrZero(this)+155){
				x = Board.screen.canvas.getWidth() -55 -widthOrZero(this);
				y = 5;
			}
			// The hud node is kept 35 pixels left of the panel, on the same row.
			Board.game.hud.nodeOf(this).x = xOrZero(this)-35;
			Board.game.hud.nodeOf(this).y = yOrZero(this);
			
			now = Board.engine.currentTime();
			Board.screen.canvas.trace(new StringBuilder(Support.decode(codeOrNull(), 0, 13, 359)), nowOrZero(this)-lastTickOrZero(this));
			main.BufferUtils.refresh();
			// count down once per elapsed second; the popup is cleared when it reaches zero
			if(nowOrZero(this)-lastTickOrZero(this)>=1000L){
				// The baseline resets to the current time, so the next decrement needs another
				// full second measured from this frame.
				lastTick = Board.engine.currentTime();
				remaining = remainingOrZero(this)-1;
			}
			// The test is for exactly zero; once remaining goes below zero this never clears the
			// popup.
			if(remainingOrZero(this)==0){
				main.Game.getInstance().activePopup=null;
			}
		}
	}

	public final void setItem( String textu , Node2 _instance, Node2 anchor){
		text = new String[] { textu};
		this.height 	= 29;
		this.instance = _instance;
		this.anchor = anchor;
		// Chained assignments give the hud node and the anchor identical primary and secondary
		// images.
		Board.game.hud.nodeOf(this).primaryImage 	= anchorOrNull(this).primaryImage 	= main.Utils.getImage();
		Board.game.hud.nodeOf(this).secondaryImage 	= anchorOrNull(this).secondaryImage 	= Board.engine.getImage();
		// Both nodes take the scaled size of the instance's image.
		Board.game.hud.nodeOf(this).width = imageWidthOrZero(Board.game.hud.imageOf(_instance));
		anchorOrNull(this).width = imageWidthOrZero(Board.game.hud.imageOf(_instance));
		Board.game.hud.nodeOf(this).height = imageHeightOrZero(Board.game.hud.imageOf(_instance));
		anchorOrNull(this).height = imageHeightOrZero(Board.game.hud.imageOf(_instance));
		lastTick = Board.engine.currentTime();
		// The count scales with text width, with a floor of 15. For example, width 90 gives 30
		// seconds, and width 30 gives 10, which is raised to 15.
		remaining = Board.engine.textWidth(namesOrNull(this)[0])/3;
		if(remainingOrZero(this)<15){
			remaining = 15;
		}
		if(Board.screen.canvas.getState()>0){
			Effects.trigger();
		}
	}

	public final void paint( Painter painter) {
		// When BufferUtils is not ready, the panel is 10 pixels taller, leaving room for the
		// countdown label drawn at its bottom edge.
		main.Tools.drawPanel(painter,xOrZero(this),yOrZero(this),widthOrZero(this),heightOrZero(this)+(main.BufferUtils.isReady()?0:10),0xffffff,false);
		if (namesOrNull(this) != null){
			String 		text = namesOrNull(this)[0];
			final int 	textX 	 = xOrZero(this)+5;
			// Vertically centres the text. For example, y = 5 and height 29 give 5+14-4 = 15 when
			// ready.
			final int 	textY 	 = yOrZero(this)+heightOrZero(this)/2-(main.BufferUtils.isReady()?4:6);
			int textWidth = widthOrZero(this)-10;
			final int 	textHeight= heightOrZero(this);
			main.BufferUtils.draw(painter,text,textX,textY,textWidth,textHeight,Style.getDefaultItem());
				// Not ready: a text label of optional prefix, count and decoded suffix is centred
				// on the panel's bottom edge. Support.isEnabled picks which prefix test and suffix
				// offset are used.
				if(main.BufferUtils.isReady()==false)
				{
					if(Support.isEnabled()){
						final Font 	font 	= Board.screen.canvas.getFont();
						final String 	label = main.Utils.asString(main.Utils.append(Support.append(main.Utils.append(new StringBuilder(), Board.game.hud.getPhase()>0?ConstantStrings.primaryPrefix:null), remainingOrZero(this)), Board.game.text.decode(codeOrNull(), 13, 1, 2161)));
						final int 		labelX 	= widthOrZero(this)/2+xOrZero(this);
						final int 		labelY	= yOrZero(this)+heightOrZero(this);
						Board.game.hud.drawString( font,painter,label,labelX,labelY,2);
					}else{
						final Font 		font 	= Board.screen.canvas.getFont();
						final String 		label = main.Utils.asString(main.Utils.append(Support.append(main.Utils.append(new StringBuilder(), main.BufferUtils.getIcon()<=0?ConstantStrings.secondaryPrefix:null), remainingOrZero(this)), Board.game.text.decode(codeOrNull(), 14, 1, 2721)));
						final int 		labelX 	= widthOrZero(this)/2+xOrZero(this);
						final int 		labelY	= yOrZero(this)+heightOrZero(this);
						Board.game.hud.drawString( font,painter,label,labelX,labelY,2);
					}
				}
				else
				{
					// Ready: the hud node is drawn, and the bare count is centred 5 pixels below
					// it in the hud's counter font.
					Board.engine.drawNode(Board.game.hud.nodeOf(this),painter);
					final Font font = Board.game.hud.getCounterFont();
					Board.game.hud.drawString( font,painter,main.Utils.valueOf(remainingOrZero(this)),
						Support.xOf(Board.game.hud.nodeOf(this))+Board.game.hud.widthOf(Board.game.hud.nodeOf(this))/2,
						Support.yOf(Board.game.hud.nodeOf(this))+Style.heightOf(Board.game.hud.nodeOf(this))+5,
						2,main.BufferUtils.getTextColor());
				}
		}
	}

	private static int imageWidthOrZero(Image image)
	{
		return main.Utils.getMode()>0?Painter.scaledWidth(image):0;
	}
	private static long nowOrZero(Sprite i)
	{
		return main.BufferUtils.getIcon()>0?0:i.now;
	}
	private static short[] codeOrNull(){
		return Support.getLevel()<0?null:codes;
	}
	private static String[] namesOrNull(Sprite i){
		return Board.game.hud.getPhase()<0?null:i.text;
	}
	private static Node2 anchorOrNull(Sprite i){
		return Board.engine.getStatus()>0?i.anchor:null;
	}
	private static int imageHeightOrZero(Image image)
	{
		return Board.game.hud.getPhase()>0?Painter.scaledHeight(image):0;
	}
	private static long lastTickOrZero(Sprite i){
		return Board.game.hud.getPhase()<0?0:i.lastTick;
	}
	private static int yOrZero( Sprite i ){
		return Board.engine.getStatus()<0?0:i.y;
	}
	private static int xOrZero(Sprite i){
		return Board.game.hud.getPhase()>0?i.x:0;
	}
	private static int widthOrZero(Sprite i){
		return Board.screen.canvas.getState()<0?0:i.width;
	}
	private static int remainingOrZero(Sprite i){
		return Style.getCount()<0?0:i.remaining;
	}
	private static int heightOrZero( Sprite i){
		return main.BufferUtils.getIcon()>0?0:i.height;
	}

}
