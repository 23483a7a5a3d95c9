package game;

// Keyboard and pointer handling for a scrollable list view.
public final class Bounds
        extends ChatBuffer
        implements Renderable {
    public static int flagA;
    private int animation;
    private int offset;

    public final void update() {
        if (main.BufferUtils.isEnabled(this)) {
            // Each flag is cleared before scrolling, so one set flag scrolls exactly one step.
            if (Config.getFlags()[8]) {
                Config.getFlags()[8] = false;
                scrollBy(this, 1);
            }

            if (Config.getFlags()[2]) {
                Config.getFlags()[2] = false;
                scrollBy(this, -1);
            }

            // Dragging inside the view moves the scroll position, clamped to its range.
            if (Config.isInside(main.GameScreen.getArea(this), 0, Layout.getWidth(this) + 2, Client.pointer.getLimit(this))) {
                if (Client.pointer.isRunning()) {
                    // A drag origin of 0 starts a new drag, so offset is captured from the current
                    // first item.
                    if (dragOrigin(this) == 0) {
                        this.offset = main.BufferUtils.getFirstItem();
                    }

                    this.animation = dragOrigin(this) - main.BufferUtils.getFirstItem();
                    if (dragDelta(this) != 0) {
                        flagA = Config.getPointerY() + dragDelta(this);
                        this.offset = main.BufferUtils.getFirstItem();
                    }

                    // Pointer Y outside 0..getMaxScroll pins flagA to that bound, overriding the
                    // drag value set above.
                    if (Config.getPointerY() < 0) {
                        flagA = 0;
                    }

                    if (Config.getPointerY() > Layout.getMaxScroll(this)) {
                        flagA = Layout.getMaxScroll(this);
                    }
                } else {
                    // With the pointer not running, offset returns to 0.
                    this.offset = 0;
                    this.offset = 0;
                }
            }
        }

        if (Client.instance.panel.getSelected() != null) {
            if (main.Options.isActive()) {
                Client.instance.panel.activate(Client.instance.panel.getSelected());
            }

            // Held keys move the selected entry's position by a page of 12.
            if (main.GameScreen.getHeldKeys()[2]) {
                Entry entry;
                (entry = Client.instance.panel.getSelected()).position = main.Options.getPosition(entry) - 12;
                // Clamps the paged position at 0, e.g. position 5 minus 12 gives -7, stored as 0.
                if (main.Options.getPosition(Client.instance.panel.getSelected()) < 0) {
                    Client.instance.panel.getSelected().position = 0;
                }
            }

            if (main.GameScreen.getHeldKeys()[8]) {
                Config.getFlags()[8] = false;
                Entry entry;
                (entry = Client.instance.panel.getSelected()).position = main.Options.getPosition(entry) + 12;
                // Clamps the paged position at the entry's maximum, e.g. max 30 and position 25
                // plus 12 gives 37, stored as 30.
                if (main.Options.getPosition(Client.instance.panel.getSelected()) > Config.getMaxPosition(Client.instance.panel.getSelected())) {
                    Entry selected;
                    (selected = Client.instance.panel.getSelected()).position = Config.getMaxPosition(selected);
                }
            }
        }

        // Flag 5 is consumed here and the last selection index is reset to -1. Only the first
        // non-null target is opened, in the order primary, selection, secondary.
        if (Config.getFlags()[5] || Client.instance.panel.activate(Layout.resolve(Client.instance.panel.getOwner()))) {
            Config.getFlags()[5] = false;
            Selection.lastIndex = -1;
            if (Client.session.panel.getPrimary(this) != null) {
                Client.instance.panel.open(Client.session.panel.getPrimary(this));
            } else if (Layout.getSelection(this) != null) {
                Client.instance.panel.open(Layout.getSelection(this));
            } else if (Client.instance.panel.getSecondary(this) != null) {
                Client.instance.panel.open(Client.instance.panel.getSecondary(this));
            }
        }

        // These shortcuts are skipped while the selected entry is being edited.
        if (Client.instance.panel.getSelected() == null || !Client.session.panel.isEditing(Client.instance.panel.getSelected())) {
            if (Layout.getSelection(this) != null && (Config.getFlags()[12] || Config.getFlags()[5] || Client.instance.panel.activate(Layout.getSelection(this)))) {
                Config.getFlags()[12] = false;
                Config.getFlags()[5] = false;
                // Both button states are cleared and flags 12 and 5 consumed before opening, so
                // this check fires once per trigger.
                main.InputState.primaryDown = false;
                main.InputState.secondaryDown = false;
                Client.instance.panel.open(Layout.getSelection(this));
                Selection.lastIndex = -1;
            }

            if (Client.instance.panel.getSecondary(this) != null && (Config.getFlags()[13] || Client.instance.panel.activate(Client.instance.panel.getSecondary(this)))) {
                // Same as the selection branch, but for the secondary target and flag 13.
                Config.getFlags()[13] = false;
                main.InputState.primaryDown = false;
                main.InputState.secondaryDown = false;
                Client.instance.panel.open(Client.instance.panel.getSecondary(this));
                Selection.lastIndex = -1;
            }
        }

    }
}
