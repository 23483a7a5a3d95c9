/*
 * Shows inventory items as a grid of nodes that the player moves through and picks from. init puts
 * two filter nodes with commands 98 and 97 into the list. Choosing one rebuilds the list from the
 * item names whose inventory count is zero (98) or non-zero (97), and each item node's id is its
 * item index plus 100. Nearly every field read goes through a static accessor that returns the
 * field only while an outside check passes. layout must run after each rebuild so that the node
 * positions and rowCount match the list size, and tick, update and onEvent all rely on them.
 */
package game.sprite;

import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;
import main.Util;
import game.Node2;

public final class InventoryScreen
        extends BaseScreen
        implements Renderable {
    // Encoded text, decoded by offset, length and key
    private static final short[] codes = new short[]{
            906, 917, 7450, 904, 1020, 914, 925, 913, 2715,
            2704, 2707, 2718, 2717, 2704, 1944, 1933, 1946,
            1934, 1927, 1946, 1925, 1992, 1948, 1946, 1927,
            1926, 1935, 1992, 1979, 1933, 1946, 1950, 1933,
            1946, 1979, 1931, 1946, 2002, 1997, 1997, 1997,
            1997, 1997, 1997, 1997, 1997, 1997, 1997, 1997,
            1942, 1935, 2010, 1984};
    /**
     * This is a flat position in the list: the row is index / columnCount and the column is index
     * % columnCount.
     */
    private int selectedIndex = 0;
    /**
     * init replaces this list, so nodes from an earlier init do not build up.
     */
    private Animation animation = new Animation(Config.listCapacity());
    /**
     * update rebuilds this node for the selected item and may hand it to centerButton.
     */
    private Node2 pendingNode;
    private int cellWidth;
    private int cellHeight;
    private int spacing;
    private int columnCount;
    private int rowCount;
    private Node2 leftNode;
    private Node2 rightNode;

    public InventoryScreen() {
        // The scene index comes from the tick count modulo 9, so it is in 0..8; a value of 5 or a
        // stream count of 6 forces it to 4.
        int i = (int) (Board.counter.getTick() % 9L);
        Scene.index = (byte) i;
        if (i == 5 || BinaryStreams.getCount() == 6) {
            Scene.index = 4;
        }
        AmountHelper.setPosition(-1, -1);
        // update starts counting from 100 and resets back to 100.
        Ticker.updateLimit = 100;
        Ticker.maxItems = 200;
    }

    /**
     * Each accessor like this one returns the field only while its outside check passes, and null
     * or 0 otherwise.
     */
    private static Animation animationOf(InventoryScreen i) {
        return Util.checkValue() < 0 ? null : i.animation;
    }

    private static int spacingOf(InventoryScreen i) {
        return Board.instance.view.getState() > 0 ? i.spacing : 0;
    }

    private static int selectedIndexOf(InventoryScreen i) {
        return Config.getRequired() < 0 ? 0 : i.selectedIndex;
    }

    private static Node2 leftNodeOf(InventoryScreen i) {
        return Config.getRequired() > 0 ? i.leftNode : null;
    }

    private static Node2 rightNodeOf(InventoryScreen i) {
        return Config.getRequired() > 0 ? i.rightNode : null;
    }

    private static int cellWidthOf(InventoryScreen i) {
        return Util.checkValue() < 0 ? 0 : i.cellWidth;
    }

    private static int cellHeightOf(InventoryScreen i) {
        return Config.getRequired() < 0 ? 0 : i.cellHeight;
    }

    // Arranges the item nodes in a grid centred on the screen
    private static void layout(InventoryScreen screen) {
        // When the view state is not positive, nothing changes, including the node positions and
        // rowCount.
        if (Board.instance.view.getState() > 0) {
            // The selection starts again from the inventory's last index.
            screen.selectedIndex = Board.data.inventory.getLastIndex();
            screen.spacing = 5;
            screen.cellWidth = 76;
            screen.cellHeight = BinaryStreams.getLineHeight();
            screen.columnCount = 2;
            // A cell plus its gap is 76 + 5 = 81, so three columns need a view wider than 243.
            if (Board.instance.view.getWidth() > (cellWidthOf(screen) + spacingOf(screen)) * 3) {
                screen.columnCount = 3;
            }
            // A list of fewer than three nodes always uses two columns.
            if (AmountHelper.getSize(animationOf(screen)) < 3) {
                screen.columnCount = 2;
            }
            int fullRows = AmountHelper.getSize(animationOf(screen)) / columnCountOf(screen);
            int partialRow = AmountHelper.getSize(animationOf(screen)) % columnCountOf(screen) == 0 ? 0 : 1;
            // This is a ceiling division: 7 nodes in 3 columns give 2 full rows plus 1 partial
            // row, so 3 rows.
            screen.rowCount = partialRow + fullRows;
            for (int index = 0; index < AmountHelper.getSize(animationOf(screen)); index++) {
                Node2 node = (Node2) BinaryStreams.getItem(animationOf(screen), index);
                if (node != null) {
                    int centerX = AmountHelper.getCenterX();
                    int halfWidth = columnCountOf(screen) * (cellWidthOf(screen) + spacingOf(screen)) / 2;
                    int columns = columnCountOf(screen);
                    int stepWidth = cellWidthOf(screen);
                    int gapX = spacingOf(screen);
                    int centerY = BufferUtils.getCenterY();
                    int halfHeight = rowCountOf(screen) * (cellHeightOf(screen) + spacingOf(screen)) / 2;
                    int row = index / columnCountOf(screen);
                    int stepHeight = cellHeightOf(screen);
                    int gapY = spacingOf(screen);
                    // With centerX 120 and 3 columns, halfWidth is 3 * 81 / 2 = 121, so index 4
                    // (column 1) gets x = 120 - 121 + 81 = 80.
                    node.x = centerX - halfWidth + index % columns * (stepWidth + gapX);
                    node.y = centerY - halfHeight + (stepHeight + gapY) * row;
                }
            }
        }
    }

    private static int rowCountOf(InventoryScreen i) {
        return Board.data.state.value() < 0 ? 0 : i.rowCount;
    }

    private static short[] codes() {
        return Config.getRequired() < 0 ? null : codes;
    }

    private static int columnCountOf(InventoryScreen i) {
        return Board.counter.getLevel() > 0 ? i.columnCount : 0;
    }

    @Override
    public final void init() {
        Board.instance.view.reset();
        super.init();
        // The left filter node sends command 98 and the right one sends 97. The x and y set here
        // remain only if layout leaves the positions unchanged.
        leftNode = new Node2(Config.decode(codes(), 0, 8, 988), this, 98, null);
        leftNodeOf(this).x = 0;
        leftNodeOf(this).y = 0;
        rightNode = new Node2(BinaryStreams.decode(codes(), 8, 6, 2780), this, 97, null);
        rightNodeOf(this).x = 50;
        rightNodeOf(this).y = 0;
        animation = new Animation(Config.listCapacity());
        AmountHelper.add(animationOf(this), leftNodeOf(this));
        AmountHelper.add(animationOf(this), rightNodeOf(this));
        layout(this);
    }

    @Override
    public final void onEvent(int i, Object o) {
        Util.append(new StringBuilder(Board.counter.decode(codes(), 14, 24, 2024)), i);
        BinaryStreams.flush();
        // 97 and 98 rebuild the list, 99 opens the selected node's item, and any other id is an
        // item command.
        switch (i) {
            case 97:
                // The list is cleared first, so it holds only the filtered items, and each node id
                // is the item index + 100, which the other branches subtract again.
                Config.clear(animationOf(this));
                for (int i1 = 0; i1 < Config.itemNames().length; i1++) {
                    if (Board.data.inventory.getCounts()[i1] != 0) {
                        AmountHelper.add(animationOf(this),
                                new Node2(Config.itemNames()[i1], this, i1 + 100, null));
                    }
                }
                layout(this);
                return;
            case 98:
                Config.clear(animationOf(this));
                for (int i1 = 0; i1 < Config.itemNames().length; i1++) {
                    // This is the opposite filter to case 97: only items with a zero count are
                    // kept.
                    if (Board.data.inventory.getCounts()[i1] == 0) {
                        AmountHelper.add(animationOf(this),
                                new Node2(Config.itemNames()[i1], this, i1 + 100, null));
                    }
                }
                layout(this);
                return;
            case 99:
                AmountHelper.show(Config.mainDisplay());
                // The item index comes from the selected node's id, so a node with id 103 opens
                // item 3.
                ItemScreen.itemIndex = AmountHelper.getId((Node2) BinaryStreams.getItem(animationOf(this), selectedIndexOf(this))) - 100;
                BinaryStreams.open(Board.counter.getScreen());
                Board.instance.view.show(Board.counter.getScreen());
                return;
            default:
                // Item commands carry the item index offset by 100
                AmountHelper.show(Config.mainDisplay());
                ItemScreen.itemIndex = i - 100;
                BinaryStreams.open(Board.counter.getScreen());
                Board.instance.view.show(Board.counter.getScreen());
                return;
        }
    }

    @Override
    public final void paint(Painter painter) {
        AmountHelper.prepare(painter);
        // Null entries are skipped, and the nodes are drawn before super.paint, so the base screen
        // draws on top of them.
        for (int i2 = 0; i2 < AmountHelper.getSize(animationOf(this)); i2++) {
            if (BinaryStreams.getItem(animationOf(this), i2) != null) {
                Board.counter.drawNode((Node2) BinaryStreams.getItem(animationOf(this), i2), painter);
            }
        }
        super.paint(painter);
    }

    @Override
    public final void update() {
        int i;
        // The update limit grows by one each update but falls back to 100 once it passes three view
        // widths plus 100.
        Ticker.updateLimit = i = Ticker.updateLimit + 1;
        if (i > Board.instance.view.getWidth() * 3 + 100) {
            Ticker.updateLimit = 100;
        }
        for (int i1 = 0; i1 < AmountHelper.getSize(animationOf(this)); ++i1) {
            Node2 node = (Node2) BinaryStreams.getItem(animationOf(this), i1);
            // While BinaryStreams is not active, only the node at the selected index can be
            // marked. Otherwise the view selects any node that Util reports as active.
            if (!BinaryStreams.isActive()) {
                if (i1 == selectedIndexOf(this)) {
                    // The selected item blinks
                    if (Util.nextRandom() % 10 < 4) {
                        node.selected = true;
                    } else {
                        node.selected = false;
                    }
                    // The pending node takes the inventory name and the id of the selected node.
                    // It becomes centerButton only while the level is positive, and null
                    // otherwise.
                    pendingNode = new Node2(Board.data.inventory.getName(), this, AmountHelper.getId(node), null);
                    centerButton = Board.counter.getLevel() > 0 ? this.pendingNode : null;
                } else {
                    node.selected = false;
                }
            } else if (node != null && Util.isActive(node)) {
                Board.instance.view.select(node);
            }
        }
    }

    @Override
    public final void tick() {
        super.tick();
        // With 3 columns, index 5 is at column 2 and row 1.
        int column = selectedIndexOf(this) % columnCountOf(this);
        int row = selectedIndexOf(this) / columnCountOf(this);
        // Each tick handles one flag at most, checked in the order 4, 6, 2, 8. A handled flag is
        // cleared, and the grid edges stop movement.
        if (Config.getFlag()[4]) {
            if (column > 0) {
                selectedIndex = selectedIndexOf(this) - 1;
            }
            Config.getFlag()[4] = false;
        } else if (Config.getFlag()[6]) {
            // With 3 columns, a node in column 2 cannot move right.
            if (column < columnCountOf(this) - 1) {
                selectedIndex = selectedIndexOf(this) + 1;
            }
            Config.getFlag()[6] = false;
        } else if (Config.getFlag()[2]) {
            if (row > 0) {
                selectedIndex = selectedIndexOf(this) - columnCountOf(this);
            }
            Config.getFlag()[2] = false;
        } else if (Config.getFlag()[8]) {
            // Besides moving, flag 8 also prints a formatted message that ends with the selected
            // index.
            BufferUtils.print(AmountHelper.getOutput(),
                    BufferUtils.format(Util.append(new StringBuilder(Board.data.inventory.decode(codes(),
                            38, 15, 2016)), selectedIndexOf(this))));
            // A move down into a partial last row can go past the end of the list. The clamp below
            // pulls it back to the last node.
            if (row < rowCountOf(this) - 1) {
                selectedIndex = selectedIndexOf(this) + columnCountOf(this);
            }
            Config.getFlag()[8] = false;
        }
        // The index is clamped to the list in two steps: first up to 0, then down to size - 1.
        if (selectedIndexOf(this) < 0) {
            selectedIndex = 0;
        }
        // With an empty list this sets the index to -1, which the select call below skips.
        if (selectedIndexOf(this) >= AmountHelper.getSize(animationOf(this))) {
            selectedIndex = AmountHelper.getSize(animationOf(this)) - 1;
        }
        // Flag 5 selects the node at the current index. The flag stays set while the index is -1,
        // until clearFlags at the end of the tick.
        if (Config.getFlag()[5] && selectedIndexOf(this) >= 0) {
            Board.instance.view.select((Node2) BinaryStreams.getItem(animationOf(this), selectedIndexOf(this)));
            Config.getFlag()[5] = false;
        }
        Config.clearFlags();
    }
}
