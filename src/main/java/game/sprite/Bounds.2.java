package game.sprite;

import main.BufferUtils;
import main.ItemFactory;
import main.Screen;

/**
 * Renderable chat box; initialize keeps the one active box in instance2, and its placement fields
 * are set on the panel's current target.
 */
public final class Bounds extends ChatBuffer implements Renderable {
    private static String message;
    public static Bounds instance2;
    public static Frame2 anchorY;
    private int offset;
    private String[] lines;
    public int opacity = 100;
    private int owner;
    private int frameCount;
    public int width;
    public int x;
    public int y;
    public int labels;

    public static void initialize(String st, ItemListener xClient) {
        String[] text = new String[1];
        text[0] = st;

        // Disables the open screen unless the item listener is of layout type 5; type 5 leaves it
        // enabled.
        if (Layout.typeOf(xClient) != 5 && BufferUtils.isOpen(Screen.current())) {
            Screen.current().enabled = false;
        }
        State.active3 = true;

        // Wraps the message in a one-element array so the same array can later become the target's
        // lines.
        instance2 = ItemFactory.createItem(text[0], 100000, xClient);
        instance2.labels = 5;
        // Centre the box horizontally and place it just above the bottom edge
        Client.instance.panel.getTarget().x = Client.instance.panel.getWidth() / 2
                - Layout.widthOf(Client.instance.panel.getTarget()) / 2 - 1;
        Client.instance.panel.getTarget().y = Client.viewport.getHeight() - 20
                - Client.viewport.getRange(Client.instance.panel.getTarget());
        Client.instance.panel.getTarget().offset = 0;
        Client.instance.panel.getTarget().lines = text;

        anchorY = new Frame2();

        int length = Screen.wrap(Client.instance.panel.getTarget()).length;

        // Sizes the panel item from the wrapped line count with a 12-unit line height, placed 12
        // below the target's bottom minus its inset.
        Client.instance.panel.getItem(Client.instance.panel.getHandle(), length, 12,
                BufferUtils.getLeft(Client.instance.panel.getTarget()),
                ItemFactory.getBottom(Client.instance.panel.getTarget())
                        - BufferUtils.getInset(Client.instance.panel.getTarget()) + 12,
                Layout.widthOf(Client.instance.panel.getTarget()) + 2,
                Client.viewport.getRange(Client.instance.panel.getTarget()) - 25);
        // Refreshes only after the geometry is set, so the panel draws the new position.
        Client.instance.panel.refresh();
    }

    private static int boundsFrameCount(Bounds bounds) {
        // Yields 0 frames while the config level is negative.
        return Config.getLevel() >= 0 ? bounds.frameCount : 0;
    }

    private static int boundsOwnerIfPositive(Bounds bounds) {
        return Client.viewport.getCount() > 0 ? bounds.owner : 0;
    }


}
