package game.sprite;

public final class Bounds
extends ChatBuffer
implements Renderable {
	public int lastIndex;
	private static int pendingIndex;
	public int x;
	public int y;
	public int endX;
	public int state;

	@Override
	public final void render() {
		if (Game.instance.screen.getFocused() != null) {
			main.Session.current().idle = false;
			Game.hud.open(Game.instance.screen.getFocused());
		} else {
			main.Session.current().idle = true;
		}
		if (main.Modes.isCompact(Game.instance.screen.getMode())) {
			state = 0;
			// Centers horizontally with one extra pixel of left shift; a screen width of 320 and a
			// width of 40 give y = 139.
			y = Game.instance.screen.getWidth()
					/ 2
					- Layout.widthOf(this)
					/ 2 - 1;
			endX = Config.bottomOf(Game.instance.screen.getMode())
					- Game.hud.heightOf(this);
		} else {
			state = 0;
			if (Layout.firstChild((Element) main.Registry.active())
					== null
					&& main.Registry.parentOf((Element) main.Registry.active())
					== null
					&& Layout.lastChild((Element) main.Registry.active())
					== null
					&& Game.active.screen.findSlot(this)
					== null
					&& Layout.tooltipOf(this)
					== null) {
				y = Game.instance.screen.getWidth()
						/ 2
						- Layout.widthOf(this)
						/ 2 - 1;
				endX = Game.hud.getHeight()
						- 5
						- Game.hud.heightOf(this);
			} else {
				// State 5 marks the case where a child, parent, slot or tooltip exists, and it
				// lifts endX 20 above the HUD bottom instead of 5.
				state = 5;
				y = Game.instance.screen.getWidth()
						/ 2
						- Layout.widthOf(this)
						/ 2 - 1;
				endX = Game.hud.getHeight()
						- 20
						- Game.hud.heightOf(this);
			}
		}
		// A positive column is stored zero-based; a column of 1 gives x = 0.
		if (Config.columnOf(this)
				> 0) {
			x = Config.columnOf(this)
					- 1;
		}
		if (pendingCount() > 0) {
			// With pending entries the last one is selected; otherwise the selection resets to
			// zero.
			pendingIndex = pendingCount()
					- 1;
		} else {
			main.Session.stateOf(main.Session.current()).selected = 0;
			// Every item whose kind is not 70 gets its timer reset to 10.
			for (int i = 0; i
					< main.Registry.sizeOf(Config.itemsOf(main.Session.stateOf(main.Session.current()))); i++) {
				if (Game.hud.kindOf((Item) main.Session.itemAt(Config.itemsOf(main.Session.stateOf(main.Session.current())),
						i)) != 70) {
					((Item) main.Session.itemAt(Config.itemsOf(main.Session.stateOf(main.Session.current())),
							i)).timer = 10;
				}
			}
		}
		if (main.Registry.depthOf(this)
				> 1) {
			lastIndex = main.Registry.depthOf(this)
					- 1;
		}
		// The && binds tighter than ||, so drawing happens when an owner exists and the target is
		// another object, when an owner exists and there is no target, or when the column is zero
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
				|| Config.columnOf(this)
				<= 0) {
			Game.instance.screen.draw(main.Session.background(),
					this);
			Game.instance.screen.draw(Game.active.screen.getCursor(),
					this);
		}
	}
}
