/*
 * A map sprite that draws a level value, a pointer and marker text when its group holds the focus,
 * a row of icons and a cycling item amount. Each update counts a timer down once per second and
 * sends a packet once a pending flag has lasted twenty updates. It also fills a two-line banner
 * with progress and countdown text. One icon image, loaded in the static initializer, is shared by
 * all instances. The constructor attaches a command node to the banner, and releaseSilently does
 * its own bookkeeping before handing over to the superclass.
 */
package game.sprite;

import engine.Draw;
import engine.core.Layout;
import engine.core.Sync;
import engine.screen.View;
import game.Node2;
import game.Banner;
import javax.microedition.lcdui.Image;
import main.Game;
import main.Util;
import main.World;

public final class AnimatedSprite2 extends Body implements Renderable {
	public static boolean enabled;
	private static Image image;
	/**
	 * Encoded table read only through the decode helpers: entries 0 to 31 give the icon path, and
	 * entries 32 and 33 each give the one-entry text placed between count and target in the
	 * labels.
	 */
	private static final short[] FRAME_TABLE = {
		2356, 2422, 2426, 2418, 2421, 2386, 2422, 2426, 2428, 2430, 2356,
		2422, 2402, 2383, 2430, 2403, 2415, 2414, 2409, 2430, 2345, 2431,
		2419, 2426, 2415, 2431, 2426, 2414, 2357, 2411, 2421, 2428, 1951,
		2128,
	};

	public int count;
	public int lastIndex;
	public int targetIndex;
	public int pending;
	public String marker;
	public boolean ready;
	public int[] xOffsets;
	public int[] yOffsets;
	public boolean labelRequested;
	public boolean done;
	public int remaining;
	public long lastTick;
	public long frameTime;

	static {
		String path = Draw.decode(getFrameTable(), 0, 32, 2331);
		// Null when Stage.sequence() is negative, and then every icon draw receives a null image.
		image = Stage.sequence() >= 0 ? game.sprite.ImageLoader.load(path) : null;
		enabled = true;
	}

	public AnimatedSprite2(int x, int y, int level, int type, int id, int owner) {
		super(x, y, level, type, id, owner);
		// The state field's initializer has already run here, since Java runs instance
		// initializers after the super call and before the rest of the constructor body.
		stateOf(this).command = new Node2(null, this, 1, null);
		main.AmountHelper.fireEvent(stateOf(this));
	}

	private static short[] getFrameTable() {
		if (Util.flag() > 0) {
			return FRAME_TABLE;
		} else {
			return null;
		}
	}

	private Banner state = new Banner(Config.getInstance(), 0, 0);
	private boolean flagPending;
	private int counter = 0;

	/**
	 * Both accessors depend on a global condition; when it fails they return null or 0, and
	 * callers use the result directly.
	 */
	private static Banner stateOf(AnimatedSprite2 sprite) {
		return Stage.sequence() >= 0 ? sprite.state : null;
	}

	private static int counterOf(AnimatedSprite2 sprite) {
		return Draw.mode() > 0 ? sprite.counter : 0;
	}

	@Override
	public final void onEvent(int id, Object o) {
		if (id == 1) {
			Stage.open(View.current(), (byte) 1);
		}
	}

	@Override
	public final void paint(Painter g) {
		if (Layout.level(this) != 0) {
			Draw.drawValue(g, Layout.level(this), View.getX(this), Layout.getY(this), 0, Game.style());
			if (Layout.groupOf(Util.focus()) != null && Layout.contains(Layout.groupOf(Util.focus()), this)) {
				Image pointer = main.BinaryStreams.getSheet();
				int x = View.getX(this);
				// With MIDP anchor 33 (horizontal centre plus bottom), the pointer's bottom sits
				// one pixel above the sprite's height, which is column 4 of the level's size row.
				// The marker goes 20 pixels up here and 17 otherwise.
				int y = Layout.getY(this) - Game.sizes()[Layout.level(this)][4] - 1;
				if (Config.version() > 0) {
					g.drawRegion(pointer, 0, 0, 9, 6, 0, x, y, 33);
				}
				if (World.marker(this) != null) {
					Layout.draw(Layout.getFont(), g, World.marker(this), View.getX(this),
							Layout.getY(this) - Game.sizes()[Layout.level(this)][4] - 20, 2, Game.anchor());
				}
			} else if (World.marker(this) != null) {
				Layout.draw(Layout.getFont(), g, World.marker(this), View.getX(this),
						Layout.getY(this) - Game.sizes()[Layout.level(this)][4] - 17, 2, Game.anchor());
			}
			int i = 0;
			// The loop ends at the icon count or at the first exception. With a count of 3 and
			// offset arrays of length 2, only two icons are drawn.
			while (true) {
				try {
					if (i >= Game.count(this)) {
						break;
					}
					Image icon = Layout.status() >= 0 ? image : null;
					// Subtracting half the width (column 3) centres the row, and anchor 0 places
					// each image by its top-left corner.
					int x = View.getX(this) + Stage.offsetsX(this)[i] - Game.sizes()[Layout.level(this)][3] / 2;
					int y = Layout.getY(this) + View.offsetsY(this)[i] - Game.sizes()[Layout.level(this)][4];
					if (Draw.mode() > 0) {
						g.drawImage(icon, x, y, 0);
					}
				} catch (Exception e) {
					// stop at the first entry that cannot be drawn
					break;
				}
				i++;
			}
			// The amount is shown only for a valid index into an existing list while nothing is
			// pending. It sits half a width plus 5 pixels to the right.
			if (Util.index(this) >= 0 && View.listOf(this) != null && View.pending(this) == 0) {
				Draw.drawValue(g, Config.amountOf(Game.items(View.listOf(this))[Util.index(this)]),
						View.getX(this) + Util.shiftX(Game.items(View.listOf(this))[Util.index(this)])
								+ Game.sizes()[Layout.level(this)][3] / 2 + 5,
						Layout.getY(this) - 15 + View.shiftY(Game.items(View.listOf(this))[Util.index(this)]),
						0, 3);
				// advance to the next item every other tick, wrapping around
				if (Stage.tick() % 2 == 0) {
					// For example, index 2 in a list of 4 gives lastIndex 3.
					lastIndex = Util.index(this) + 1;
					if (Util.index(this) >= Game.items(View.listOf(this)).length) {
						lastIndex = 0;
					}
				}
			}
		}
	}

	@Override
	public final void releaseSilently() {
		stateOf(this).visible = Layout.status() > 0 && enabled;
		frameTime = Draw.now();
		// count down once per second
		if (World.time(this) - (Stage.sequence() >= 0 ? lastTick : 0L) >= 1000L) {
			remaining = Util.countdown(this) - 1;
			lastTick = World.time(this);
			if (Util.countdown(this) < 0) {
				remaining = 0;
			}
		}
		// A zero countdown marks a send as pending either below target or when ready, and in the
		// ready case it also clears ready.
		if (!Config.isReady(this)) {
			if (Game.count(this) < World.target(this) && Util.countdown(this) == 0) {
				flagPending = true;
			}
		} else if (Util.countdown(this) == 0) {
			ready = false;
			flagPending = true;
		}

		// The counter climbs by one per update while pending. At 20 it resets and sends a packet
		// of type -34 holding the value 2. The packet is closed in finally, and failures are only
		// logged.
		if (Draw.mode() >= 0 && flagPending) {
			counter = counterOf(this) + 1;
			if (counterOf(this) == 20) {
				counter = 0;
				flagPending = false;
				Session session = View.current();
				main.BufferUtils.update();
				Packet msg = null;
				try {
					msg = new Packet((byte) -34);
					Util.write(Util.output(msg), 2);
					Connection connection = Sync.state() >= 0 ? session.connection : null;
					World.send(connection, msg);
				} catch (Exception e) {
					main.BufferUtils.logError(e);
				} finally {
					Layout.close(msg);
				}
			}
		}

		// The request is used up once. The first branch shows status or ready text with the
		// countdown; the second shows the full text with the progress, 20 pixels above the
		// sprite's top.
		if (View.phase() > 0 && labelRequested) {
			labelRequested = false;
			if (Util.countdown(this) >= 0 && Game.count(this) < World.target(this)
					|| Util.countdown(this) >= 0 && Config.isReady(this) || Config.isDone(this)) {
				Banner st1 = stateOf(this);
				String s;
				if (!Config.isReady(this)) {
					s = Util.text(Stage.appendInt(Util.appendText(Stage.appendInt(new StringBuilder(), Game.count(this)),
							Layout.decodeText(getFrameTable(), 33, 1, 2175)), World.target(this)));
				} else {
					s = View.phase() > 0 ? Strings.readyText : null;
				}
				String s1 = Display2.getValueOf(Util.countdown(this));
				int x = View.getX(this);
				int y = Layout.getY(this);
				int h = Game.sizes()[Layout.level(this)][4];
				View.showText(st1, new String[]{s, s1}, x, y - 20 - h);
			} else if (Game.count(this) == World.target(this) && !Config.isReady(this)) {
				Banner st1 = stateOf(this);
				String s1 = Config.version() >= 0 ? Strings.fullText : null;
				String s2 = Util.text(Stage.appendInt(Util.appendText(Stage.appendInt(new StringBuilder(), Game.count(this)),
						Stage.decodeLabel(getFrameTable(), 32, 1, 1968)), World.target(this)));
				int x = View.getX(this);
				int y = Layout.getY(this);
				int h = Game.sizes()[Layout.level(this)][4];
				View.showText(st1, new String[]{s1, s2}, x, y - 20 - h);
			}
		}

		// Only the last banner line is rewritten each update, so the countdown stays current
		// without rebuilding the banner.
		if (Util.countdown(this) >= 0 && Game.count(this) < World.target(this)
				|| Util.countdown(this) >= 0 && Config.isReady(this)) {
			View.linesOf(stateOf(this))[View.linesOf(stateOf(this)).length - 1] = Display2.getValueOf(Util.countdown(this));
		}
		// When done, the banner is hidden and effect 98 plays at the last icon's position. The
		// banner returns once the count equals targetIndex, which is taken as 0 unless the flag is
		// set.
		if (Config.isDone(this)) {
			stateOf(this).visible = false;
			EffectGraphic.create(98,
					View.getX(this) + Stage.offsetsX(this)[Game.count(this) - 1] - Game.sizes()[Layout.level(this)][3] / 2,
					Layout.getY(this) + View.offsetsY(this)[Game.count(this) - 1] - Game.sizes()[Layout.level(this)][4],
					1);
			lastIndex = Game.count(this) - 1;
			if (Stage.tick() % 2 == 0) {
				View.refresh();
			}
			int count = Game.count(this);
			int target = Util.flag() > 0 ? targetIndex : 0;
			if (count == target) {
				stateOf(this).visible = true;
				labelRequested = true;
				done = false;
			}
		}
		// The superclass update runs last, after the fields above are set.
		super.releaseSilently();
	}

}
