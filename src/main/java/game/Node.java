package game;

/**
 * Node that places a text banner beside its area and handles the two
 * actions it registers for.
 */
public final class Node
        implements Renderable {

    public short bottom;
    public boolean title;
    public short left, top, right;
    public Banner banner;

    public int selected;
    public int flags;
    public boolean flagA;

    public Node(int flags, int selected) {
        this.flags = flags;
        this.selected = selected;
    }

    /**
     * Creates the node and, when the active mode allows it, places its
     * banner and registers the matching action.
     */
    public Node(short left, short top, short right, short bottom,
                boolean flagA, boolean title, String icon) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        String linked = game.sprite.Palette.lookup(icon);
        this.flagA = flagA;
        this.title = title;

        // Skip the banner entirely when item 21, 22 or 23 is active and this node's left edge lies in
        // 0..24, or when a titled node is shown under item 0, 7 or 14 while the pending item is
        // not 0, 1 or 2 respectively.
        if ((Config.getActiveItem() != 21 && Config.getActiveItem() != 22
                && Config.getActiveItem() != 23
                || main.AmountHelper.leftOf(this) < 0
                || main.AmountHelper.leftOf(this) > 24)
                && ((Config.getActiveItem() != 0
                || main.BinaryStreams.getPendingItem(main.BinaryStreams.getLabel()) == 0)
                && (Config.getActiveItem() != 7
                || main.BinaryStreams.getPendingItem(main.BinaryStreams.getLabel()) == 1)
                && (Config.getActiveItem() != 14
                || main.BinaryStreams.getPendingItem(main.BinaryStreams.getLabel()) == 2) || !title)) {

            if (!main.BinaryStreams.isFlagSet() && Config.getActiveItem() != 47) {

                if (!flagA && !title) {
                    this.banner = new Banner(linked,
                            left, top - 24);
                    // Plain nodes register action 1 (walk to the node); titled or flagA nodes
                    // register action 2 below.
                    Config.getBanner(this).command = new Node2(null, this, 1,
                            this);
                    Config.getBanner(this).visible = true;
                    Config.getBanner(this).highlighted = false;
                    main.AmountHelper.fireEvent(Config.getBanner(this));
                } else {
                    if (main.Settings.isCompact()) {
                        this.banner = new Banner(linked,
                                left, top - 16);
                    } else {
                        // Centered between left and right.
                        int half = (right - left) / 2;
                        // A zero top yields dy -32, so the banner lands 32 below top rather than 16
                        // above it.
                        int dy = top != 0 ? 16 : -32;
                        this.banner = new Banner(linked,
                                half + left,
                                top - dy);
                    }
                    Config.getBanner(this).command = new Node2(null, this, 2,
                            this);
                    Config.getBanner(this).visible = true;
                    Config.getBanner(this).highlighted = false;
                    main.AmountHelper.fireEvent(Config.getBanner(this));
                }
            } else {
                // With the flag set, a node whose top is past 150 gets no banner, no action and no
                // announcement.
                if (top > 150 && main.BinaryStreams.isFlagSet()) {
                    return;
                }
                int half = (right - left) / 2;
                // Nodes starting past x 100 lift the banner 24 above bottom, others 48; with
                // left 120 and bottom 200 it sits at y 176.
                int dy = left > 100 ? 24 : 48;
                this.banner = new Banner(linked,
                        half + left,
                        bottom - dy);
                Config.getBanner(this).command = new Node2(null, this, 1,
                        this);
                Config.getBanner(this).visible = true;
                Config.getBanner(this).highlighted = false;
                main.AmountHelper.fireEvent(Config.getBanner(this));
            }

            // Reached by every path through the outer condition except the early return above.
            main.AmountHelper.announce(game.sprite.Palette.getDefault(), this);
        }
    }

    /**
     * Event 1 walks the actor to this node; event 2 either resolves a carried
     * item, an overlapping layer, or walks the actor here and queues a follow-up.
     */
    @Override
    public final void onEvent(int e, Object o) {
        switch (e) {
            case 1: {
                int centerX = (main.AmountHelper.leftOf(this)
                        + Counter2.rightOf(this)) / 2;
                int y = main.BinaryStreams.bottomOf(this);
                // When the node is taller than 24 beyond its top, aim at the vertical
                // midpoint instead of the bottom itself.
                if (main.BinaryStreams.bottomOf(this) > main.AmountHelper.topOf(this) + 24) {
                    y = (main.AmountHelper.topOf(this) + main.BinaryStreams.bottomOf(this)) / 2;
                }
                // Cleared before the move is queued in both events, so the current item is no
                // longer selected once the actor starts walking.
                main.AmountHelper.getCurrentItem().selected = 0;
                main.BinaryStreams.getLabel().pendingMove = new game.sprite.GridCell(centerX, y);
                Actor actor = main.BinaryStreams.getLabel();
                // Face left when the actor is past its linked target, else right.
                actor.order = (display.grid.Cells.positionOf(main.BinaryStreams.getLabel())
                        - Counter2.rightOf(main.AmountHelper.getLinked(main.BinaryStreams.getLabel())) > 0) ? -1 : 1;
                Counter2.setTarget(display.grid.Cells.getCursor());
                return;
            }
            case 2: {
                main.AmountHelper.getCurrentItem().selected = 0;
                // A carried item takes precedence over an overlapping layer; each resolves
                // immediately and queues no walk.
                if (main.BinaryStreams.getCarried(main.BinaryStreams.getLabel()) != null) {
                    Counter2.setTarget(display.grid.Cells.getCursor());
                    main.BinaryStreams.advance();
                    main.AmountHelper.select(display.grid.Cells.getCursor());
                    Actor.dirty = true;
                    return;
                }
                if (display.Layers.find(main.BinaryStreams.getLabel()) != null) {
                    Counter2.setTarget(display.grid.Cells.getCursor());
                    game.sprite.Palette.set(display.grid.Cells.getCursor());
                    Actor.moved = true;
                    Actor.dirty = true;
                    Counter2.reset();
                    Config.refresh();
                    main.BinaryStreams.advance();
                    return;
                }
                // Unlike event 1, the target y is never clamped to a midpoint.
                int centerX = (main.AmountHelper.leftOf(this) + Counter2.rightOf(this)) / 2;
                short y = main.BinaryStreams.bottomOf(this);
                main.BinaryStreams.getLabel().pendingMove = new game.sprite.GridCell(centerX, y);
                Actor actor = main.BinaryStreams.getLabel();
                actor.order = (display.grid.Cells.positionOf(main.BinaryStreams.getLabel())
                        - Counter2.rightOf(main.AmountHelper.getLinked(main.BinaryStreams.getLabel())) > 0) ? -1 : 1;
                // The follow-up is action 2 again, run once the pending move completes.
                main.BinaryStreams.getLabel().pendingAction = new Node2(null, this, 2, null);
                return;
            }
            // Only events 1 and 2 are handled; any other code is ignored.
            default:
                return;
        }
    }
}
