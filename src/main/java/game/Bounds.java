package game;

import javax.microedition.lcdui.Image;

/**
 * Per-object state for a timed component; the public fields are read and written directly by other
 * classes, and the static fields are shared by every instance.
 */
public final class Bounds extends Component implements Tickable {
	public int _label;
	public String[] _flags;
	public int title;
	public int number;
	public int label;
	public int label2;
	public int flags;
	public int x;
	public int offsetY;
	public byte b;
	public byte b2;
	public Element initialized;
	public Part paused;
	public Part collision;
	public Part frame;
	public boolean sequencer;
	private int delay;
	private int offset;
	private int frameCount;
	private String[] texts;
	private int layer;
	private int mode;
	private Image icon;
	private int height;
	private int id;
	private int offsetY2;
	private static Element body;
	private static boolean visible;
	private static int counter;
	private static String tag;
	public static Bounds instance2;
	public static Bounds anchorX;
	public static Resource anchorY;
	public static int accumulatedX;
	public static int flagA;
	private static long stamp;
	private static long mark;
	private static final short[] codes = {3132, 3127,
			3134, 3115, 3170, 3199, 3023, 1880, 1880, 2543, 1189, 948, 2414, 1392, 2216};
	static {

		// accumulatedX starts at 7 when the class loads, not 0, so code reading it before any
		// update sees 7.
		accumulatedX = 7;
	}

	public Bounds() {
		// title starts at 100 while the other counters start at zero.
		title = 100;
		b2 = 0;
		delay = 0;
		offset = 0;
		offsetY2 = 0;
		sequencer = false;
		mode = 0;
		height = 0;
	}
}
