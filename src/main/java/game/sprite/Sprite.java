package game.sprite;

import game.Node2;
import javax.microedition.lcdui.Image;

/**
 * Timed text popup: setItem fills it, update positions it and counts down once per second, paint
 * draws the panel, text and remaining count.
 */
public final class Sprite implements Renderable{
	private String[] 	accumulatedX;
	public int 		flagA;
	public int 		title;
	private int 		enabled 	= 120;
	private int 		owner;
	private int 		flags;
	private long 		value1;
	private long 		flags2;
	public Node2 		instance;
	private Node2		anchorY;
	
	private static final short codes[] = {0x104,0x112,
		0x115,0x115,0x147,0x14A,0x147,0x10B,
		0x106,0x114,0x113,0x15A,0x147,0x858,0xA88};
	
	@Override
	public final void onEvent(int id, Object data){
	}
	
	public final void update() {
		if(namesOrNull(this)!=null){
			// Default placement is the right edge with a 5 pixel margin at y 45; on screens wider
			// than the panel plus 205 it shifts 50 pixels further left and up to y 5.
			flagA = Board.screen.canvas.getWidth() -5 -enabledOrZero(this);
			title = 45;
			if(Board.screen.canvas.getWidth()-50>enabledOrZero(this)+155){
				flagA = Board.screen.canvas.getWidth() -55 -enabledOrZero(this);
				title = 5;
			}
			// The hud node sits 35 pixels left of the panel, so its image appears beside the text.
			Board.game.hud.nodeOf(this).x = flagAOrZero(this)-35;
			Board.game.hud.nodeOf(this).y = titleOrZero(this);
			
			flags2 = Board.engine.currentTime();
			Board.screen.canvas.trace(new StringBuilder(Support.decode(codeOrNull(), 0, 13, 359)), flags2OrZero(this)-value1OrZero(this));
			main.BufferUtils.refresh();
			// count down once per elapsed second; the popup is cleared when it reaches zero
			if(flags2OrZero(this)-value1OrZero(this)>=1000L){
				value1 = Board.engine.currentTime();
				flags = flagsOrZero(this)-1;
			}
			// The test is for exactly zero; once flags goes below zero this never clears the
			// popup.
			if(flagsOrZero(this)==0){
				main.Game.getInstance().activePopup=null;
			}
		}
	}

	public final void setItem( String textu , Node2 _instance, Node2 anchorY){
		accumulatedX = new String[] { textu};
		// Fixed panel height; paint adds 10 to it when the buffer is not ready.
		this.owner 	= 29;
		this.instance = _instance;
		this.anchorY = anchorY;
		// The hud node and the anchor share the same images and take their size from the instance
		// image.
		Board.game.hud.nodeOf(this).primaryImage 	= anchorOrNull(this).primaryImage 	= main.Utils.getImage();
		Board.game.hud.nodeOf(this).secondaryImage 	= anchorOrNull(this).secondaryImage 	= Board.engine.getImage();
		Board.game.hud.nodeOf(this).width = imageWidthOrZero(Board.game.hud.imageOf(_instance));
		anchorOrNull(this).width = imageWidthOrZero(Board.game.hud.imageOf(_instance));
		Board.game.hud.nodeOf(this).height = imageHeightOrZero(Board.game.hud.imageOf(_instance));
		anchorOrNull(this).height = imageHeightOrZero(Board.game.hud.imageOf(_instance));
		// Starts the countdown clock so the first tick comes one second after the popup is set.
		value1 = Board.engine.currentTime();
		// The count scales with the text: 90 pixels of text gives 30, and anything under 45 pixels
		// is raised to the 15 minimum.
		flags = Board.engine.textWidth(namesOrNull(this)[0])/3;
		if(flagsOrZero(this)<15){
			flags = 15;
		}
		if(Board.screen.canvas.getState()>0){
			Effects.trigger();
		}
	}

	public final void paint( Painter ill) {
		main.Tools.drawPanel(ill,flagAOrZero(this),titleOrZero(this),enabledOrZero(this),ownerOrZero(this)+(main.BufferUtils.isReady()?0:10),0xffffff,false);
		if (namesOrNull(this) != null){
			String 		text = namesOrNull(this)[0];
			String 		t 	 = text;
			final int 	h 	 = flagAOrZero(this)+5;
			final int 	w 	 = titleOrZero(this)+ownerOrZero(this)/2-(main.BufferUtils.isReady()?4:6);
			int with = enabledOrZero(this)-10;
			final int 	color= ownerOrZero(this);
			main.BufferUtils.draw(ill,t,h,w,with,color,Style.getDefaultItem());
				// Without a ready buffer the remaining count is drawn as a label centred under the
				// panel; otherwise the node image is drawn with the count below it.
				if(main.BufferUtils.isReady()==false)
				{
					if(Support.isEnabled()){
						final Font 	il2 	= Board.screen.canvas.getFont();
						final String 	label = main.Utils.asString(main.Utils.append(Support.append(main.Utils.append(new StringBuilder(), Board.game.hud.getPhase()>0?ConstantStrings.primaryPrefix:null), flagsOrZero(this)), Board.game.text.decode(codeOrNull(), 13, 1, 2161)));
						final int 		h2 	= enabledOrZero(this)/2+flagAOrZero(this);
						final int 		w2	= titleOrZero(this)+ownerOrZero(this);
						Board.game.hud.drawString( il2,ill,label,h2,w2,2);
					}else{
						final Font 		il2 	= Board.screen.canvas.getFont();
						final String 		label = main.Utils.asString(main.Utils.append(Support.append(main.Utils.append(new StringBuilder(), main.BufferUtils.getIcon()<=0?ConstantStrings.secondaryPrefix:null), flagsOrZero(this)), Board.game.text.decode(codeOrNull(), 14, 1, 2721)));
						final int 		h2 	= enabledOrZero(this)/2+flagAOrZero(this);
						final int 		w2	= titleOrZero(this)+ownerOrZero(this);
						Board.game.hud.drawString( il2,ill,label,h2,w2,2);
					}
				}
				else
				{
					Board.engine.drawNode(Board.game.hud.nodeOf(this),ill);
					final Font il2 = Board.game.hud.getCounterFont();
					Board.game.hud.drawString( il2,ill,main.Utils.valueOf(flagsOrZero(this)),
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
	private static long flags2OrZero(Sprite i)
	{
		return main.BufferUtils.getIcon()>0?0:i.flags2;
	}
	private static short[] codeOrNull(){
		return Support.getLevel()<0?null:codes;
	}
	/**
	 * Each accessor returns the field only while an external state check passes, otherwise null or
	 * zero, so callers must tolerate those fallbacks.
	 */
	private static String[] namesOrNull(Sprite i){
		return Board.game.hud.getPhase()<0?null:i.accumulatedX;
	}
	private static Node2 anchorOrNull(Sprite i){
		return Board.engine.getStatus()>0?i.anchorY:null;
	}
	private static int imageHeightOrZero(Image image)
	{
		return Board.game.hud.getPhase()>0?Painter.scaledHeight(image):0;
	}
	private static long value1OrZero(Sprite i){
		return Board.game.hud.getPhase()<0?0:i.value1;
	}
	private static int titleOrZero( Sprite i ){
		return Board.engine.getStatus()<0?0:i.title;
	}
	private static int flagAOrZero(Sprite i){
		return Board.game.hud.getPhase()>0?i.flagA:0;
	}
	private static int enabledOrZero(Sprite i){
		return Board.screen.canvas.getState()<0?0:i.enabled;
	}
	private static int flagsOrZero(Sprite i){
		return Style.getCount()<0?0:i.flags;
	}
	private static int ownerOrZero( Sprite i){
		return main.BufferUtils.getIcon()>0?0:i.owner;
	}

}
