/*
 * Shows, lays out, pages, paints and dismisses on-screen message boxes. The static factories show
 * and create size a box to the screen and its wrapped text, attach it to the UI root, record it in
 * Overlay.dialog and may play an alert; openBounds and initialize build on show to open a paged
 * box or a chat box and pause the clock. Each frame, update places the box and counts its lifetime
 * and the static ticksLeft down, updateKey turns key flags and pointer drags into scrolling and
 * button presses, and paint draws the panel, text rows, countdown and page dots. onEvent receives
 * event types 1000, 1001 and 8000 to open a platform request, close the chat box or advance a
 * page, after which the one pending message held by enqueue is opened. Static fields such as
 * pendingText, alertPlayed, ticksLeft, scrollOffset and the two millisecond timestamps are shared
 * by every box.
 */
package game.sprite;

import game.Frame2;
import game.Node2;
import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;
import main.GameMidlet;
import main.ItemFactory;
import main.Screen;
import main.Settings;
import main.UiHelper;

/**
 * A box holds its size, wrapped lines, lifetime, page labels and drawing state, while static
 * fields keep the box opened by each entry point, one pending message and a single scroll
 * position.
 */
public final class Bounds extends ChatBuffer implements Renderable {
   /**
    * A one-slot queue: a second enqueue made while a box is open overwrites the first, and the
    * slot is emptied once onEvent 8000 opens it.
    */
   private static String pendingText;
   private static Body pendingListener;
   /**
    * Set when the box just opened had a listener of kind 5; closing through onEvent then resets
    * the current level's flagA and updates counts.
    */
   private static boolean alertPlayed;
   /**
    * Set to 10 by show and create and lowered by one per frame in update while positive; at zero,
    * update resets item timers on every frame.
    */
   private static int ticksLeft;
   /**
    * Replaced by show and create, which compute the real width from the screen.
    */
   public int width = 100;
   /**
    * Frames left before update removes the box; show takes it from the caller, and create and the
    * chat and paged boxes use 100000.
    */
   public int lifetime;
   /**
    * The number drawn on a countdown row; paint reloads it from the row text whenever it reads as
    * zero.
    */
   public int countdown;
   public String[] lines;
   public int height;
   public Body listener;

   /**
    * Width is worked out in order, so a later rule wins: screen width minus 30 minus any visible
    * side bar, capped at 320, forced to 64 when lengthOf reports fewer than 10, and forced to 128
    * on a 128-pixel-wide screen. For example, a 240-wide screen with a 20-wide side bar gives 190,
    * while a 5-character text gives 64.
    */
   public static Bounds show(String text, int lifetime, Body listener) {
      BufferUtils.reset();
      Board.app.ui.layer.applyStyle(Settings.getStyle());
      BufferUtils.reset();
      // Restarts the frame counter that update lowers, so the item timer reset in update waits
      // about ten frames after each new box.
      ticksLeft = 10;
      Bounds dialog = new Bounds();
      int screenWidth = Board.app.display.canvas.getWidth();
      int sideWidth;
      if(Settings.isShown(Board.app.display.canvas.getSideBar())) {
         sideWidth = UiHelper.widthOf(Board.app.display.canvas.getSideBar());
      } else {
         sideWidth = 0;
      }

      dialog.width = screenWidth - 30 - sideWidth;
      if(DialogUtil.widthOf(dialog) > 320) {
         dialog.width = 320;
      }

      if(Platform.lengthOf(text) < 10) {
         dialog.width = 64;
      }

      // A 128-pixel-wide screen overrides both the 320 cap and the 64 used for short text.
      if(Board.app.display.canvas.getWidth() == 128) {
         dialog.width = 128;
      }

      // Lines are wrapped to the box width less 10, so with width 190 the text may use 180 pixels.
      dialog.lines = UiHelper.wrap(Settings.getFont(), text, DialogUtil.widthOf(dialog) - 10);
      dialog.lifetime = lifetime;
      dialog.listener = listener;
      // Registering the box here makes it the one that onEvent 1001 and 8000 clear when it closes.
      Overlay.dialog = dialog;
      // Height grows with the number of wrapped lines, capped 80 pixels short of the screen height.
      dialog.height = 15 - UiHelper.offsetOf(dialog) + BufferUtils.linesOf(dialog).length * 12 + 10;
      // With an offset of 0 and four lines the height is 15 + 48 + 10 = 73. On a 120-pixel screen
      // the cap of 40 applies instead, and the box is marked scrollable.
      if(Platform.heightOf(dialog) > Platform.height() - 80) {
         dialog.height = Platform.height() - 80;
         dialog.scrollable = true;
      }

      UiHelper.attach(Board.app.ui.layer.getRoot(), dialog);
      // Cleared for each new box so that an alert from an earlier kind 5 listener is not carried
      // over.
      alertPlayed = false;
      // Listeners of kind 5 get an audible alert when the dialog opens.
      if(listener != null && DialogUtil.typeOf(listener) == 5) {
         alertPlayed = true;
         BufferUtils.play(BufferUtils.channel(), Sounds.alert(), 1);
      }

      // Both timestamps start at the same moment, so the first countdown tick in paint comes a
      // full second after the box opens.
      long now;
      lastFrameMillis = now = Platform.currentTime();
      frameBaseMillis = now;
      return dialog;
   }

   /**
    * If no dialog is current, the message opens at once through openBounds and the slot is
    * emptied. Otherwise it waits until onEvent 8000 closes the last page of the open box.
    */
   public static void enqueue(String text, Body listener) {
      pendingText = text;
      pendingListener = listener;
      if(DialogUtil.current() == null) {
         // nextText and nextListener return null rather than the slot when their guard values are
         // negative.
         openBounds(nextText(), nextListener());
         pendingText = null;
         pendingListener = null;
      }

   }

    public static Bounds chatBox;
    public static Frame2 chatList;
    public int offset;
    private int frameCount;
    public int x;
    public int y;

    /**
     * Opens a chat-style box: the text becomes a one-entry label array, the current screen may be
     * disabled, the clock is paused, the box is positioned and a Frame2 list is built. onEvent
     * 1001 undoes the disabling and pausing.
     */
    public static void initialize(String st, Body listener) {
        String[] text = new String[1];
        text[0] = st;

        // Listeners of kind 5 leave the current screen enabled. For other kinds, the screen is
        // disabled only if it is open.
        if (Layout.typeOf(listener) != 5 && BufferUtils.isOpen(Screen.current())) {
            Screen.current().enabled = false;
        }
        // Stays paused until onEvent 1001 or the last page of an 8000 sequence sets it back.
        Clock.paused = true;

        // A lifetime of 100000 frames keeps update's per-frame countdown from closing the box in
        // normal use.
        chatBox = show(text[0], 100000, listener);
        // State 5 is the same value update assigns when it lifts a box 20 pixels above the HUD
        // bottom.
        chatBox.state = 5;
        // Centre the box horizontally and place it just above the bottom edge
        Client.instance.panel.getTarget().x = Client.instance.panel.getWidth() / 2
                - Layout.widthOf(Client.instance.panel.getTarget()) / 2 - 1;
        // Places the target 20 pixels above the viewport bottom, less its range.
        Client.instance.panel.getTarget().y = Client.viewport.getHeight() - 20
                - Client.viewport.getRange(Client.instance.panel.getTarget());
        Client.instance.panel.getTarget().offset = 0;
        Client.instance.panel.getTarget().labels = text;

        // A new list on each call, released again by onEvent 1001.
        chatList = new Frame2();

        // The wrapped line count and a 12-pixel step, the same row pitch paint uses, are passed to
        // getItem together with geometry taken from the panel target.
        int length = Screen.wrap(Client.instance.panel.getTarget()).length;

        Client.instance.panel.getItem(Client.instance.panel.getHandle(), length, 12,
                BufferUtils.getLeft(Client.instance.panel.getTarget()),
                ItemFactory.getBottom(Client.instance.panel.getTarget())
                        - BufferUtils.getInset(Client.instance.panel.getTarget()) + 12,
                Layout.widthOf(Client.instance.panel.getTarget()) + 2,
                Client.viewport.getRange(Client.instance.panel.getTarget()) - 25);
        Client.instance.panel.refresh();
    }

    /**
     * Returns frameCount, or 0 when Config.getLevel() is negative.
     */
    private static int boundsFrameCount(Bounds bounds) {
        return Config.getLevel() >= 0 ? bounds.frameCount : 0;
    }

    /**
     * Returns the box height while the viewport count is positive, and 0 otherwise.
     */
    private static int boundsOwnerIfPositive(Bounds bounds) {
        return Client.viewport.getCount() > 0 ? bounds.height : 0;
    }




    /**
     * Opens a paged box. The input is split into pages, the first page is shown with a lifetime of
     * 100000 and kept as pagedBox, and every page is stored as labels on Config.Palette() with a
     * centre button. Pressing the button produces type 8000, which onEvent uses to step through
     * the pages.
     */
    public static void openBounds(String input, Body body)
    {
        main.BufferUtils.append(new StringBuilder(Display.getText(getStringTable(), 0, 6, 3167)), input);
        game.sprite.Sprites.flush();
        // The separator comes from the string table; parts[0] becomes the first page, and the
        // whole array is kept so that later pages can be shown.
        String parts[] = Board.app.game.split(input, Display.getText(getStringTable(), 6, 1, 3013), 0);
        Clock.paused = true;
        pagedBox = show(parts[0], 100000, body);
        // Each new paged box starts with its frame count at zero.
        pagedBox.frameCount = 0;
        Config.Palette().labels = parts;
        // The label is null unless the display count is positive.
        String label = Board.display.getCount() <= 0 ? null : Messages.label;
        String name = label;
        // A single page gets the default name for its button instead of the label.
        if (parts.length == 1)
            name = main.Names.getDefaultName();
        // 8000 is the same event type onEvent handles to advance pages.
        Config.Palette().centerButton = new Node2(name, Config.Palette(), 8000, null);
        // Places the button 35 pixels left of the horizontal centre and 35 pixels above the
        // display bottom.
        Board.app.game.getDisplay(Config.Palette()).x = Board.screen.game.getWidth() / 2 - 35;
        Board.app.game.getDisplay(Config.Palette()).y = Board.display.getHeight() - 35;
        Board.screen.game.getName();
    }

    /**
     * ticksLeft, or 0 when Config.getFlagValue() is negative, in which case update takes the item
     * reset branch at once.
     */
    private static int pendingCount()
    {
        return Config.getFlagValue() < 0 ? 0 : ticksLeft;
    }

    /**
     * The waiting listener, or null while the game screen size is zero or less.
     */
    private static Body nextListener()
    {
        return Board.screen.game.getSize() <= 0 ? null : pendingListener;
    }

    // Moves scrollOffset by twelve per step from the current offset, clamped at zero and at the bounds' limit.
    private static void scrollBy(Bounds bounds, int steps)
    {
        // A negative display count leaves scrollOffset unchanged.
        if (Board.display.getCount() < 0)
            return;
        // For example, offset 5 with steps -1 gives 5 - 12 = -7, which the next check clamps to 0.
        scrollOffset = Config.getScrollOffset() + steps * 12;
        if (scrollOffset < 0)
            scrollOffset = 0;
        // The upper bound comes from Layout.getMaxScroll for this box.
        if (Config.getScrollOffset() > Layout.getMaxScroll(bounds))
            scrollOffset = Layout.getMaxScroll(bounds);
    }

    /**
     * The badge value, or 0 when the settings flag is negative; paint draws a badge only for a
     * nonzero result.
     */
    private static int getCount(Bounds bounds)
    {
        return Board.app.settings.getFlag() < 0 ? 0 : bounds.badgeCount;
    }

    /**
     * Returns the table, or null when the game status is negative. Every lookup passes a start
     * index, a length and one more number along with it.
     */
    private static short[] getStringTable()
    {
        return Board.app.game.getStatus() < 0 ? null : encodedChars;
    }

    /**
     * The waiting text, or null when Config.getFlagValue() is negative. A null result makes
     * onEvent 8000 skip opening a queued message.
     */
    private static String nextText()
    {
        return Config.getFlagValue() < 0 ? null : pendingText;
    }
    /**
     * Static, so every box shares one scroll position; scrollBy moves it by 12-pixel steps and
     * updateKey moves it by drag distance.
     */
    public static int scrollOffset;
    /**
     * Read only through getStringTable; openBounds and paint use slices of it chosen by start
     * index and length.
     */
    private static final short encodedChars[] = {
        3132, 3127, 3134, 3115, 3170, 3199, 3023, 1880, 1880, 2543,
        1189, 948, 2414, 1392, 2216
    };
    /**
     * The number paint draws as a badge, read through getCount.
     */
    private int badgeCount;
    public int yOffset;
    /**
     * Set by openBounds on the palette and copied to each following page in onEvent 8000.
     */
    public Node2 centerButton;



    /**
     * Returns 0 while the engine count is zero or less, so the loops in paint that use it draw no
     * first-row dots.
     */
    private static int getFirstRowCount(Bounds bounds) {
        if (Session.session.engine.getCount() > 0) {
            return bounds.firstRowCount;
        } else {
            return 0;
        }
    }

    /**
     * While Config.getState() is negative this returns 0, so paint parses the countdown again from
     * the row text on every frame.
     */
    private static int getCountdown(Bounds bounds) {
        if (Config.getState() >= 0) {
            return bounds.countdown;
        } else {
            return 0;
        }
    }

    /**
     * The guard is the same as getFirstRowCount but applies to the second row of dots.
     */
    private static int getSecondRowCount(Bounds bounds) {
        if (Session.session.engine.getCount() > 0) {
            return bounds.secondRowCount;
        } else {
            return 0;
        }
    }

    // The anchor argument is ignored; the image is always drawn with anchor 3.
    private static void drawIcon(Painter painter, Image image, int x, int y, int anchor) {
        // Nothing is drawn while the engine count is zero or less.
        if (Session.session.engine.getCount() > 0) {
            painter.drawImage(image, x, y, 3);
        }
    }

    /**
     * Returns null unless Config.getState() is positive, and getIconOffset then yields 0.
     */
    private static Image getCurrentIcon(Bounds bounds) {
        if (Config.getState() > 0) {
            return bounds.cachedImage;
        } else {
            return null;
        }
    }

    /**
     * Reads as false whenever Config.getState() is negative, whatever the flag holds.
     */
    private static boolean isAlertPlayed() {
        if (Config.getState() >= 0) {
            return alertPlayed;
        } else {
            return false;
        }
    }

	/**
	 * Depth minus one, updated only when the depth is above 1.
	 */
	public int lastIndex;
	/**
	 * 0 or 5, set again on every update; 5 means the box is raised 20 pixels instead of 5.
	 */
	public int state;

	@Override
	public final void update() {
		// A focused element on the screen is opened on the HUD and the session is marked busy.
		if (Game.instance.screen.getFocused() != null) {
			main.Session.current().idle = false;
			Game.hud.open(Game.instance.screen.getFocused());
		} else {
			main.Session.current().idle = true;
		}
		// In compact mode the box sits flush with the mode's bottom edge, minus its own height.
		if (main.Modes.isCompact(Game.instance.screen.getMode())) {
			state = 0;
			// Centers horizontally with one extra pixel of left shift; a screen width of 320 and a
			// width of 40 give x = 139.
			x = Game.instance.screen.getWidth()
					/ 2
					- Layout.widthOf(this)
					/ 2 - 1;
			y = Config.bottomOf(Game.instance.screen.getMode())
					- Game.hud.heightOf(this);
		} else {
			state = 0;
			// With no child, parent, slot or right button, a HUD 200 high and a box 60 high give y
			// = 200 - 5 - 60 = 135. Otherwise the state 5 branch gives 120.
			if (Layout.firstChild(main.Registry.active())
					== null
					&& main.Registry.parentOf(main.Registry.active())
					== null
					&& Layout.lastChild(main.Registry.active())
					== null
					&& Game.active.screen.findSlot(this)
					== null
					&& Layout.rightButtonOf(this)
					== null) {
				x = Game.instance.screen.getWidth()
						/ 2
						- Layout.widthOf(this)
						/ 2 - 1;
				y = Game.hud.getHeight()
						- 5
						- Game.hud.heightOf(this);
			} else {
				// State 5 marks the case where a child, parent, slot or right button exists, and it
				// lifts y 20 above the HUD bottom instead of 5.
				state = 5;
				x = Game.instance.screen.getWidth()
						/ 2
						- Layout.widthOf(this)
						/ 2 - 1;
				y = Game.hud.getHeight()
						- 20
						- Game.hud.heightOf(this);
			}
		}
		// A positive lifetime counts down by one each frame.
		if (Config.lifetimeOf(this)
				> 0) {
			// Once lifetime reaches 0 it stays there, and the removal check below fires. A box
			// opened with 100000 lasts 100000 frames.
			lifetime = Config.lifetimeOf(this)
					- 1;
		}
		// After show sets 10, frames 1 to 10 lower the value to 0, and from frame 11 onward the
		// else branch runs on every frame.
		if (pendingCount() > 0) {
			ticksLeft = pendingCount()
					- 1;
		} else {
			// Resets the selection of the current session state before the item timers are reset.
			main.Session.stateOf(main.Session.current()).selected = 0;
			// Every item whose kind is not 70 gets its timer reset to 10.
			for (int i = 0; i
					< main.Registry.sizeOf(Config.itemsOf(main.Session.stateOf(main.Session.current()))); i++) {
				// Kind 70 items keep their timers; every other item is set to 10.
				if (Game.hud.kindOf((Item) main.Session.itemAt(Config.itemsOf(main.Session.stateOf(main.Session.current())),
						i)) != 70) {
					((Item) main.Session.itemAt(Config.itemsOf(main.Session.stateOf(main.Session.current())),
							i)).timer = 10;
				}
			}
		}
		// Only depths of 2 or more change lastIndex; a depth of 3 gives 2.
		if (main.Registry.depthOf(this)
				> 1) {
			lastIndex = main.Registry.depthOf(this)
					- 1;
		}
		// The && binds tighter than ||, so drawing happens when an owner exists and the target is
		// another object, when an owner exists and there is no target, or when the lifetime is zero
		// or less.
		if (main.Modes.ownerOf(this)
				!= null
				&& Game.active.screen.getTarget()
				!= null
				&& Game.active.screen.getTarget()
				!= this
				|| main.Modes.ownerOf(this)
				!= null
				&& Game.active.screen.getTarget()
				== null
				|| Config.lifetimeOf(this)
				<= 0) {
			// The box is removed from both the background and the cursor container, so it stops
			// appearing in either.
			Game.instance.screen.removeBox(main.Session.background(),
					this);
			Game.instance.screen.removeBox(Game.active.screen.getCursor(),
					this);
		}
	}

    private int index;
    /**
     * Page texts for a paged box, handed on from page to page in onEvent 8000.
     */
    private String[] labels;
    /**
     * The box showing the current page, replaced for each page and cleared after the last one.
     */
    public static Bounds pagedBox;

    /**
     * Each event type has its own if, so a single call can run at most one of the three blocks:
     * 1000 exits, 1001 closes the chat box and 8000 pages.
     */
    public final void onEvent(int type, Object data)
    {
        // Open the requested address if allowed, then possibly close the midlet
        if (type == 1000)
        {
            try
            {
                GameMidlet midlet = main.MidletHolder.getMidlet();
                String url = (String) data;
                // The platform request is made only while Counter2's count is positive. Any
                // exception is logged, and the exit steps below still run.
                if (Counter2.getCount() > 0)
                {
                    midlet.platformRequest(url);
                }

            }
            catch (Exception e)
            {
                main.BufferUtils.logError(e);
            }

            GameMidlet midlet = main.MidletHolder.getMidlet();
            // The midlet is destroyed when the Sprites count is not negative, and Sprites.release
            // runs in either case.
            if (game.sprite.Sprites.getCount() >= 0)
            {
                midlet.notifyDestroyed();
            }
            game.sprite.Sprites.release();
        }

        if (type == 1001)
        {
            // Undoes initialize: clears the chat references, enables the current screen again and
            // resumes the clock.
            chatList = null;
            Overlay.dialog = null;
            chatBox = null;
            Screen.current().enabled = true;
            Clock.paused = false;

            // After a kind 5 alert, the level's flagA is cleared and the advanced level's count is
            // set to 10.
            if (isAlertPlayed())
            {
                main.BufferUtils.getLevel(Screen.current()).flagA = 0;
                game.sprite.Sprites.advance(main.BufferUtils.getLevel(Screen.current())).count = 10;
            }
        }

        // Move on to the next label; when none is left, clear the state
        if (type == 8000 && getMode() <= 0)
        {
            // The box shown now is the one whose page index is used.
            Bounds current = Counter2.getCurrent();
            // With 3 pages and index 0, idx is 1 and page 2 opens; at index 2, idx is 3, which is
            // not below 3, so the sequence closes. A positive item count restarts the count at
            // index 0.
            int i = main.BufferUtils.getItemCount() > 0 ? 0 : current.index;
            int idx;
            if ((idx = i + 1) < getLabels(Counter2.getCurrent()).length)
            {
                // The next page keeps the current lifetime and parent. Its index, labels and
                // centre button are copied so that the next 8000 continues from it.
                Bounds next = show(getLabels(Counter2.getCurrent())[idx],
                        Config.lifetimeOf(Counter2.getCurrent()),
                        main.Screens.parentOf(Counter2.getCurrent()));
                next.index = idx;
                next.labels = getLabels(Counter2.getCurrent());
                next.centerButton = game.sprite.Sprites.nodeFor(Counter2.getCurrent());
                Bounds.pagedBox = next;
                // Returns before the closing steps, so the screen stays disabled and the clock
                // stays paused between pages.
                return;
            }

            // After the last page, the references are cleared, the screen is enabled and the clock
            // resumes.
            Overlay.dialog = null;
            Bounds.pagedBox = null;
            Screen.current().enabled = true;
            Clock.paused = false;
            // A message queued while the pages were open is opened now, which pauses the clock
            // again.
            if (nextText() != null)
            {
                openBounds(nextText(), nextListener());
                pendingText = null;
                pendingListener = null;
            }
            else if (isAlertPlayed())
            {
                // Entries coded 10000000 in the current level get a count of 10 once an alert has
                // played.
                main.BufferUtils.getLevel(Screen.current()).flagA = 0;
                i = 0;

                while (i < main.MidletHolder.sizeOf(Menus.entriesOf(main.BufferUtils.getLevel(Screen.current()))))
                {
                    if (engine.Lookup.codeOf((Entry) main.BufferUtils.elementAt(Menus.entriesOf(main.BufferUtils.getLevel(Screen.current())), i)) == 10000000)
                    {
                        ((Entry) main.BufferUtils.elementAt(Menus.entriesOf(main.BufferUtils.getLevel(Screen.current())), i)).count = 10;
                    }

                    ++i;
                }
            }
        }
    }


    private static long lastFrameMillis;   // time read on the latest countdown check
    private static long frameBaseMillis;   // time of the last countdown tick
    /**
     * Half the page count rounded up; 7 pages give 4 here and 3 on the second row.
     */
    private int firstRowCount;
    /**
     * How many active dots go on the second row when the position passes the first row.
     */
    private int overflow;
    /**
     * The icon drawn for active dots; it becomes the locked icon for dots at or past
     * AmountHelper.getLimit().
     */
    private Image cachedImage;
    public String iconName;
    public int totalCount;
    public int amount;

    /**
     * Drawing happens only when the screen is not hidden or not ready, and then only if the box
     * has a positive position or Counter2's mode is locked. It covers the panel, icon, badge, text
     * rows, page dots and soft keys in that order, and ends by undoing the translation and
     * resetting the clip.
     */
    public final void paint(Painter g) {
        if (!AmountHelper.isHidden(AmountHelper.getScreen())
                || !Screen.isReady(AmountHelper.getScreen())) {
            Counter2.flushPainter(g);

            int drawX = AmountHelper.getX(this);
            int drawY = BinaryStreams.getY(this);
            // The panel is 2 pixels wider than the box width reported by Counter2.
            int drawW = Counter2.getWidth(this) + 2;
            int drawH = Game.canvas.getHeight(this);

            if (drawX > 0 && drawY > 0
                    || Counter2.isLocked(Counter2.getMode())) {

                // Draws a white panel behind everything else in the box.
                main.Tools.drawPanel(g, drawX, drawY, drawW, drawH, 0xFFFFFF, false);

                // icon, bobbing by one pixel
                if (BinaryStreams.getIconName(this) != null) {
                    // Phases whose value modulo 10 is 0, 1 or 2 give 1, and all others give 0.
                    // Phase 12 gives 1 and the icon drops a pixel; phase 15 gives 0.
                    int blink = (Counter2.getPhase() % 10 > 2) ? 0 : 1;
                    Game.canvas.drawImage(
                            g,
                            BinaryStreams.getImage(BinaryStreams.getIconName(this)),
                            AmountHelper.getX(this) + 14,
                            BinaryStreams.getY(this) + blink,
                            0,
                            BinaryStreams.getSlotColor()
                    );
                }

                // count badge
                if (getCount(this) != 0) {
                    // The badge uses the same bob as the icon, is centred across the panel and
                    // sits 15 pixels above the box bottom.
                    int blink = (Counter2.getPhase() % 10 > 2) ? 0 : 1;
                    int count = getCount(this);
                    int left = AmountHelper.getX(this);
                    Game.canvas.drawNumber(
                            g,
                            count,
                            drawW / 2 + left,
                            BinaryStreams.getY(this)
                                    + Game.canvas.getHeight(this) - 15 + blink,
                            0,
                            AmountHelper.getSlotColor()
                    );
                }

                // With a title font, the clip stops 16 pixels short of the bottom, leaving room
                // for the dots, and drawing moves up by the font height.
                if (Game.hud.screen.getTitleFont() != null) {
                    Game.view.screen.setClip(g, drawX, drawY, drawW, drawH - 16);
                    Game.hud.screen.translate(
                            g,
                            0,
                            -Counter2.getFontHeight(Game.hud.screen.getTitleFont())
                    );
                }

                // The translation is saved here and restored after the text rows.
                int savedX = 0;
                int savedY = 0;
                // A scrolling box is clipped one pixel lower and 17 pixels shorter, and shifted up
                // by the scroll amount so that the rows move.
                if (BinaryStreams.isActive(this)) {
                    savedX = BinaryStreams.getTranslateX(g);
                    savedY = Game.view.screen.getTranslateY(g);

                    Game.view.screen.setClip(g, drawX, drawY + 1, drawW, drawH - 17);
                    Game.hud.screen.translate(g, 0, -Config.getScroll());
                }

                // text lines; a color id stays in effect for the following plain lines
                int lastColor = -1;
                for (int i = 0; i < Screen.getItems(this).length; i++) {
                    // A separator item draws a one-pixel rule with a ten-pixel margin on each
                    // side. Like the text lines, it sits on the twelve-pixel line grid, six pixels
                    // down, and scrolls with them.
                    if (Counter2.matches(Screen.getItems(this)[i], Screen.getString(getStringTable(), 7, 2, 1909))) {
                        // Separators are drawn in colour 0, whatever colour the rows above used.
                        AmountHelper.setColor(g, 0);
                        Config.drawDivider(
                                g,
                                drawX + 10,
                                BinaryStreams.getY(this) + AmountHelper.getListTop(this) + (i * 12) - AmountHelper.getScrollY(this) + 6,
                                drawW - 20,
                                1
                        );
                    } else {
                        // The style used by the switch below for colour ids that have no case.
                        Font defaultStyle = Config.getNone();
                        String label = Screen.getItems(this)[i];
                        int colorId;
                        int align;

                        if (Counter2.matches(
                                Screen.getItems(this)[i],
                                Game.hud.screen.getString(getStringTable(), 9, 1, 2451))) {

                            // parse into marker, color id, [alignment], text
                            String[] parts;
                            // Three parts give the text and keep alignment 2. Four parts also read
                            // an alignment, so a third part of 1 makes the row right-aligned. Any
                            // other count leaves the whole item as the label.
                            if ((parts = Game.view.screen.split(
                                    Screen.getItems(this)[i],
                                    Game.hud.screen.getString(getStringTable(), 10, 1, 1241),
                                    0
                            )).length == 3) {
                                label = parts[2];
                            }

                            int parsedAlign;
                            if (parts.length == 4) {
                                label = parts[3];
                                parsedAlign = Screen.parseInt(parts[2]);
                            } else {
                                parsedAlign = 2;
                            }

                            // Only the colour carries forward in lastColor; alignment drops back
                            // to 2 on each row without a marker.
                            colorId = Screen.parseInt(parts[1]);
                            align = parsedAlign;
                            lastColor = colorId;
                        } else {
                            align = 2;
                            colorId = lastColor;
                        }

                        Font style;
                        // Ids 8 and 9 share the menu text style, and id 6 or any unlisted id falls
                        // back to the default style.
                        switch (colorId) {
                            case -1:
                                style = Config.getNone();
                                break;
                            case 0:
                                style = Game.hud.screen.getHome();
                                break;
                            case 1:
                                style = Config.getDrawnItem();
                                break;
                            case 2:
                                style = Game.hud.screen.getBack();
                                break;
                            case 3:
                                style = BinaryStreams.getEmpty();
                                break;
                            case 4:
                                style = Game.view.screen.getSelectedLabel();
                                break;
                            case 5:
                                style = Game.hud.screen.getCheckedLabel();
                                break;
                            case 7:
                                style = Game.hud.screen.getHelpLabel();
                                break;
                            case 8:
                                style = Counter2.getMenuText();
                                break;
                            case 9:
                                style = Counter2.getMenuText();
                                break;
                            default:
                                style = defaultStyle;
                                break;
                        }

                        // countdown line
                        if (Counter2.matches(
                                Screen.getItems(this)[i],
                                AmountHelper.getString(getStringTable(), 11, 1, 904))) {

                            // The item is split once, and its second piece is split again with a
                            // limit of 1. parts[1] holds the starting number and parts[2] the text
                            // that follows it.
                            String[] parts = Game.view.screen.split(
                                    Game.view.screen.split(
                                            Screen.getItems(this)[i],
                                            Screen.getString(getStringTable(), 12, 1, 2386),
                                            0
                                    )[1],
                                    Game.view.resources.getString(getStringTable(), 13, 1, 1358),
                                    1
                            );

                            // A zero countdown loads its value from the row, so reaching zero
                            // reloads the value on the next frame.
                            if (getCountdown(this) == 0) {
                                countdown = Screen.parseInt(parts[1]);
                            } else {
                                // count down once per second
                                lastFrameMillis = Game.canvas.now();
                                // With a base of 5000 ms and a current time of 6200 ms, the gap of
                                // 1200 is at least 1000, so the base becomes 6200 and the
                                // countdown drops, for example, from 30 to 29. The extra 200 ms
                                // are not carried over.
                                long base = Game.canvas.getElapsed() >= 0 ? frameBaseMillis : 0L;
                                if (lastFrameMillis - base >= 1000L) {
                                    frameBaseMillis = Game.canvas.getElapsed() >= 0 ? lastFrameMillis : 0L;
                                    countdown = getCountdown(this) - 1;
                                }
                            }

                            // The drawn row is the countdown, then a string from the table, then
                            // the remaining text.
                            String drawText = BinaryStreams.asString(
                                    BinaryStreams.append(
                                            BinaryStreams.append(
                                                    Counter2.append(new StringBuilder(), getCountdown(this)),
                                                    Game.hud.screen.getString(getStringTable(), 14, 1, 2184)
                                            ),
                                            parts[2]
                                    )
                            );

                            // Rows sit on a 12-pixel pitch: row i has its baseline i * 12 + 12
                            // below the list top, minus the scroll.
                            int left = AmountHelper.getX(this);
                            Game.view.screen.drawRow(
                                    style,
                                    g,
                                    drawText,
                                    Counter2.getWidth(this) / 2 + left,
                                    BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                            + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                    align
                            );

                        } else {
                            // Alignment 2 centres the row in the box.
                            if (align == 2) {
                                int left = AmountHelper.getX(this);
                                Game.view.screen.drawRow(
                                        style,
                                        g,
                                        label,
                                        Counter2.getWidth(this) / 2 + left,
                                        BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                                + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                        align
                                );
                            }

                            // Alignment 1 ends the row 5 pixels inside the right edge. Rows with
                            // any other alignment are not drawn.
                            if (align == 1) {
                                Game.view.screen.drawRow(
                                        style,
                                        g,
                                        label,
                                        AmountHelper.getX(this) + Counter2.getWidth(this) - 5,
                                        BinaryStreams.getY(this) + AmountHelper.getListTop(this)
                                                + (i * 12) - AmountHelper.getScrollY(this) + 12,
                                        align
                                );
                            }
                        }
                    }
                }

                // Returns to the translation saved before the scrolled rows.
                if (BinaryStreams.isActive(this)) {
                    Counter2.flushPainter(g);
                    Game.hud.screen.translate(g, savedX, savedY);
                }

                // page dots: two rows when there are more than four pages
                if (Game.hud.screen.getPageCount(this) > 4) {
                    // Nine pages give 5 dots on the first row and 4 on the second.
                    firstRowCount = (Game.hud.screen.getPageCount(this) + 1) / 2;
                    secondRowCount = Game.hud.screen.getPageCount(this) - getFirstRowCount(this);

                    // Each dot is centred on the box: with drawW 100, drawX 10, 4 dots and an
                    // 8-pixel icon, x = 50 + 10 - 40 + i * 20 + 4, which gives 24, 44, 64 and 84.
                    // The first row sits 17 pixels above the bottom and the second 8 pixels above
                    // it.
                    for (int i = 0; i < getFirstRowCount(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - getFirstRowCount(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 17,
                                3
                        );
                    }

                    for (int i = 0; i < getSecondRowCount(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - getSecondRowCount(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 8,
                                3
                        );
                    }

                    // Active icons are drawn over the dots of pages before the current position.
                    if (Game.hud.screen.getPosition(this) > 0) {
                        cachedImage = Game.view.screen.getActiveIcon();

                        // With 7 pages and position 5, the first row's 4 dots are all active and
                        // one more is drawn on the second row.
                        if (Game.hud.screen.getPosition(this) >= getFirstRowCount(this)) {
                            overflow = Game.hud.screen.getPosition(this) - getFirstRowCount(this);

                            for (int i = 0; i < getFirstRowCount(this); i++) {
                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getFirstRowCount(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 17,
                                        3
                                );
                            }

                            // The second-row active dots are drawn only while the resources count
                            // is positive.
                            for (int i = 0; i < ((Game.view.resources.getCount() > 0) ? overflow : 0); i++) {
                                // Once a dot index reaches the limit, cachedImage stays as the
                                // locked icon for the rest of this loop.
                                if (getFirstRowCount(this) + i >= AmountHelper.getLimit()) {
                                    cachedImage = Counter2.getCount() > 0 ? Sprites.lockedIcon : null;
                                }

                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getSecondRowCount(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 8,
                                        3
                                );
                            }
                        } else {
                            for (int i = 0; i < Game.hud.screen.getPosition(this); i++) {
                                drawIcon(
                                        g,
                                        getCurrentIcon(this),
                                        drawW / 2 + drawX - getFirstRowCount(this) * 20 / 2 + i * 20
                                                + getIconOffset(getCurrentIcon(this)),
                                        drawY + drawH - 17,
                                        3
                                );
                            }
                        }
                    }
                } else {
                    // Four or fewer pages use a single row, 13 pixels above the bottom.
                    for (int i = 0; i < Game.hud.screen.getPageCount(this); i++) {
                        drawIcon(
                                g,
                                Game.hud.screen.getDotIcon(),
                                drawW / 2 + drawX - Game.hud.screen.getPageCount(this) * 20 / 2 + i * 20
                                        + getIconOffset(Game.hud.screen.getDotIcon()),
                                drawY + drawH - 13,
                                3
                        );
                    }

                    if (Game.hud.screen.getPosition(this) > 0) {
                        for (int i = 0; i < Game.hud.screen.getPosition(this); i++) {
                            drawIcon(
                                    g,
                                    Game.view.screen.getActiveIcon(),
                                    drawW / 2 + drawX - Game.hud.screen.getPageCount(this) * 20 / 2 + i * 20
                                            + getIconOffset(Game.view.screen.getActiveIcon()),
                                    drawY + drawH - 13,
                                    3
                            );
                        }
                    }
                }

                // undo the translation and restore the full clip
                Game.hud.screen.translate(
                        g,
                        -BinaryStreams.getTranslateX(g),
                        -Game.view.screen.getTranslateY(g)
                );
                // Resets the clip to the full drawing area so that later drawing is not cut off.
                Game.view.screen.setClip(g, 0, 0, Game.hud.screen.getDrawWidth(), Game.canvas.getDrawHeight());

                // The title text goes in the second soft key slot, with the others left null.
                if (Game.view.screen.getTitleText(this) != null) {
                    ui.FrameRenderer.drawSoftKeys(
                            g,
                            null,
                            Game.view.screen.getTitleText(this),
                            null
                    );
                }

                // The icon text and the subtitle fill the first and third slots.
                if (Counter2.getIconText(this) != null) {
                    ui.FrameRenderer.drawSoftKeys(
                            g,
                            Counter2.getIconText(this),
                            null,
                            Game.hud.screen.getSubtitleText(this)
                    );
                }
            }
        }
    }


	public int _label;
	public String[] _flags;
	public int number;
	public int label;
	public int label2;
	/**
	 * Computed in paint as the page count minus the first row.
	 */
	public int secondRowCount;
	public byte b;
	public byte b2;
	public Node2 leftButton;
	public Node2 rightButton;
	/**
	 * Set by show when the box height is capped to the screen.
	 */
	public boolean scrollable;
	private int delay;
	private String[] texts;
	private int layer;
	private int mode;
	private int id;
	public int offsetY2;
	/**
	 * Set to 7 when the class loads.
	 */
	public static int accumulatedX;
	static {

		accumulatedX = 7;
	}

	/**
	 * Leaves lines, listener and lifetime at their defaults; a box takes those from show or
	 * create.
	 */
	public Bounds() {
		// width starts at 100 while the other counters start at zero.
		width = 100;
		b2 = 0;
		delay = 0;
		offset = 0;
		offsetY2 = 0;
		scrollable = false;
		mode = 0;
		height = 0;
	}

    private int tileHeight;
    public int iconImage;

    // Builds the box for a message and sizes it to the text and the screen.
    public static Bounds create(String msg, Body info) {
        BufferUtils.reset();
        Board.app.ui.layer.applyStyle(Settings.getStyle());
        BufferUtils.reset();
        ticksLeft = 10;
        Bounds l = new Bounds();
        int screenWidth = Board.app.display.canvas.getWidth();

        int iconWidth = 0;

        if (Settings.isShown(Board.app.display.canvas.getSideBar())) {
            iconWidth = UiHelper.widthOf(Board.app.display.canvas.getSideBar());
        }

        // Uses the same width rules as show: minus 30 and the side bar, at most 320, 64 for short
        // text and 128 on 128-wide screens.
        l.width = screenWidth - 30 - iconWidth;
        if (DialogUtil.widthOf(l) > 320) {
            l.width = 320;
        }
        if (Platform.lengthOf(msg) < 10) {
            l.width = 64;
        }
        if (Board.app.display.canvas.getWidth() == 128) {
            l.width = 128;
        }

        l.lines = UiHelper.wrap(
                Settings.getFont(),
                msg,
                DialogUtil.widthOf(l) - 10);
        // Unlike show, the lifetime is fixed at 100000 and no scrollable flag is set when the
        // height is capped.
        l.lifetime = 100000;
        l.listener = info;
        l.tileHeight = 5820;
        Overlay.dialog = l;
        l.height = 15 - UiHelper.offsetOf(l) + BufferUtils.linesOf(l).length * 12 + 10;
        // 16 * 5 is 80, the same margin show keeps from the screen height.
        if (Platform.heightOf(l) > Platform.height() - (16 * 5)) {
            l.height = Platform.height() - (16 * 5);
        }
        UiHelper.attach(Board.app.ui.layer.getRoot(), l);
        alertPlayed = false;
        // The listener is passed to typeOf without the null check that show makes.
        if (DialogUtil.typeOf(info) == 5) {
            alertPlayed = true;
            BufferUtils.play(BufferUtils.channel(), Sounds.alert(), 1);
        }

        // Adds 15 after attaching, so a computed 73 becomes 88.
        l.height = Platform.heightOf(l) + 15;
        lastFrameMillis = frameBaseMillis = Platform.currentTime();
        return l;
    }

    private int dragDistance;

    /**
     * Turns one frame of input into actions. Flags 8 and 2 scroll the box a step down or up and
     * are cleared. A pointer drag inside the box moves the scroll, held keys move the selected
     * panel entry, and flags 5, 12 and 13 open the primary, left or secondary target.
     */
    public final void updateKey() {
        if (main.BufferUtils.isEnabled(this)) {
            // Flag 8 moves the scroll one step, or 12 pixels, toward the end.
            if (Config.getFlags()[8]) {
                Config.getFlags()[8] = false;
                scrollBy(this, 1);
            }

            // Flag 2 moves the scroll one step back toward 0.
            if (Config.getFlags()[2]) {
                Config.getFlags()[2] = false;
                scrollBy(this, -1);
            }

            // Dragging inside the view moves the scroll position, clamped to its range.
            if (Config.isInside(main.GameScreen.getArea(this), 0, Layout.getWidth(this) + 2, Client.pointer.getLimit(this))) {
                // The drag is tracked only while the pointer is running; otherwise the origin is
                // cleared.
                if (Client.pointer.isRunning()) {
                    // A drag origin of 0 starts a new drag, so offset is captured from the current
                    // pointer y.
                    if (dragOrigin(this) == 0) {
                        this.offset = main.BufferUtils.getPointerY();
                    }

                    // With an origin of 100 and a pointer at 94, the distance is 6, so the scroll
                    // grows by 6. The origin then moves to 94 so that the next frame measures only
                    // new movement.
                    this.dragDistance = dragOrigin(this) - main.BufferUtils.getPointerY();
                    if (dragDelta(this) != 0) {
                        scrollOffset = Config.getScrollOffset() + dragDelta(this);
                        this.offset = main.BufferUtils.getPointerY();
                    }

                    // A scrollOffset outside 0..getMaxScroll is pinned to that bound, overriding the
                    // drag value set above.
                    if (Config.getScrollOffset() < 0) {
                        scrollOffset = 0;
                    }

                    if (Config.getScrollOffset() > Layout.getMaxScroll(this)) {
                        scrollOffset = Layout.getMaxScroll(this);
                    }
                } else {
                    // A zero origin marks that no drag is in progress, so the next press starts a
                    // new one.
                    this.offset = 0;
                    this.offset = 0;
                }
            }
        }

        // The selected panel entry is activated when the options are active, and the panel is
        // refreshed before any key movement.
        if (Client.instance.panel.getSelected() != null) {
            if (main.Options.isActive()) {
                Client.instance.panel.activate(Client.instance.panel.getSelected());
            }
            Client.instance.panel.refresh();

            // Held keys move the selected entry's position by a page of 12.
            if (main.GameScreen.getHeldKeys()[2]) {
                Frame2 entry;
                (entry = Client.instance.panel.getSelected()).targetY = main.Options.getPosition(entry) - 12;
                if (main.Options.getPosition(Client.instance.panel.getSelected()) < 0) {
                    Client.instance.panel.getSelected().targetY = 0;
                }
            }

            if (main.GameScreen.getHeldKeys()[8]) {
                // Clears flag 8, which the scroll check at the start of updateKey reads.
                Config.getFlags()[8] = false;
                Frame2 entry;
                (entry = Client.instance.panel.getSelected()).targetY = main.Options.getPosition(entry) + 12;
                if (main.Options.getPosition(Client.instance.panel.getSelected()) > Config.getMaxPosition(Client.instance.panel.getSelected())) {
                    Frame2 selected;
                    (selected = Client.instance.panel.getSelected()).targetY = Config.getMaxPosition(selected);
                }
            }
        }

        // Flag 5 is consumed here and the last selection index is reset to -1. Only the first
        // non-null target is opened, in the order primary, left button, secondary.
        if (Config.getFlags()[5] || Client.instance.panel.activate(Layout.resolve(Client.instance.panel.getOwner()))) {
            Config.getFlags()[5] = false;
            Selection.lastIndex = -1;
            // The checks run in order, so a non-null primary target hides the left button and the
            // secondary target.
            if (Client.session.panel.getPrimary(this) != null) {
                Client.instance.panel.open(Client.session.panel.getPrimary(this));
            } else if (Layout.leftButtonOf(this) != null) {
                Client.instance.panel.open(Layout.leftButtonOf(this));
            } else if (Client.instance.panel.getSecondary(this) != null) {
                Client.instance.panel.open(Client.instance.panel.getSecondary(this));
            }
        }

        // The button checks are skipped while the selected entry is being edited.
        if (Client.instance.panel.getSelected() == null || !Client.session.panel.isEditing(Client.instance.panel.getSelected())) {
            // The left button opens on flag 12, flag 5 or direct activation. Both flags and held
            // keys 12 and 13 are cleared so that the same press does not fire again.
            if (Layout.leftButtonOf(this) != null && (Config.getFlags()[12] || Config.getFlags()[5] || Client.instance.panel.activate(Layout.leftButtonOf(this)))) {
                Config.getFlags()[12] = false;
                Config.getFlags()[5] = false;
                main.GameScreen.getHeldKeys()[12] = false;
                main.GameScreen.getHeldKeys()[13] = false;
                Client.instance.panel.open(Layout.leftButtonOf(this));
                Selection.lastIndex = -1;
            }

            if (Client.instance.panel.getSecondary(this) != null && (Config.getFlags()[13] || Client.instance.panel.activate(Client.instance.panel.getSecondary(this)))) {
                // Same as the left button branch, but for the secondary target and flag 13.
                Config.getFlags()[13] = false;
                // Clearing held keys 12 and 13 here matches the left button branch.
                main.GameScreen.getHeldKeys()[12] = false;
                main.GameScreen.getHeldKeys()[13] = false;
                Client.instance.panel.open(Client.instance.panel.getSecondary(this));
                Selection.lastIndex = -1;
            }
        }

    }

    /**
     * Always 0, so the mode test in onEvent never blocks event 8000.
     */
    private static int getMode() {
        return 0;
    }

    private static String[] getLabels(Bounds bounds) {
        return bounds.labels;
    }

    // Half a dot's width, so that a row of dots 20 apart is centred on the box
    private static int getIconOffset(Image image) {
        // An 8-pixel-wide image gives 4, and a null image gives 0.
        return image == null ? 0 : Painter.scaledWidth(image) / 2;
    }

    /**
     * offset doubles as the pointer y where the current drag started, with 0 meaning no drag.
     */
    private static int dragOrigin(Bounds bounds) {
        return bounds.offset;
    }

    /**
     * The pointer movement since the last frame, as computed in updateKey.
     */
    private static int dragDelta(Bounds bounds) {
        return bounds.dragDistance;
    }
}
