/*
 * Runs a single-line text entry dialog with a titled panel and two soft keys, and hands the typed
 * text to a TextHandler. getInstance lazily creates one shared instance. layout builds the soft
 * keys with ids 8000 and 8001, which onEvent dispatches on to send or delete. open feeds the first
 * key into the box and shows the dialog only if that produced text. While the dialog shows,
 * keyPressed edits the box, updateClock submits text the box flags as submitted, and paint draws
 * everything unless the main screen state is 3 or 5.
 */
package game;

import engine.Core;
import engine.dialog.Dialogs;
import engine.view.Screen;
import game.sprite.Font;
import game.sprite.Painter;
import game.sprite.TextHandler;
import main.InputHelper;
import main.Tools;
import main.Ui;

public final class ClockHandler
        implements ActionHandler {
    /**
     * Instance returned by getInstance; read only through currentInstance.
     */
    private static ClockHandler shared;

    /**
     * Time of the last send-key submission, compared against Core.currentTime() to limit sends to
     * one per second.
     */
    private long lastTick = 0L;

    /**
     * Panel bounds set in layout and read through the accessors below, each of which yields 0 when
     * its guard value is negative.
     */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    /**
     * Passed to Core.decode with 0, 1 and 1375 to build the caption suffix.
     */
    private static final short[] CODES = {
            1407
    };

    private static int panelXOf(ClockHandler handler) {
        if (Tools.getCounter() >= 0) {
            return handler.panelX;
        }
        return 0;
    }

    private static int panelYOf(ClockHandler handler) {
        if (DialogSupport.getSequence() >= 0) {
            return handler.panelY;
        }
        return 0;
    }

    private static int panelWidthOf(ClockHandler handler) {
        if (Screen.getFrame() >= 0) {
            return handler.panelWidth;
        }
        return 0;
    }

    private static int panelHeightOf(ClockHandler handler) {
        if (Tools.getCounter() >= 0) {
            return handler.panelHeight;
        }
        return 0;
    }

    public boolean showing = false;

    public TextBox textBox;

    public TextHandler listener;
    public Node2 leftKey;
    public Node2 rightKey;
    public Node2 centerKey;
    public String caption;
    public String owner;

    public ClockHandler() {
        this.centerKey = null;

        StringBuilder builder = Tools.append(new StringBuilder(), Ui.captionText());
        // Stays null when Tools.getCounter() is negative, and is then passed to Core.decode as
        // null.
        short[] codes = null;
        if (Tools.getCounter() >= 0) {
            codes = ClockHandler.CODES;
        }
        this.caption = Tools.asString(Tools.append(builder, Core.decode(codes, 0, 1, 1375)));

        this.textBox = new TextBox();
        Core.getTextBox(this).caption = Ui.captionText();
        // Width is the screen width minus 32, capped at 250, then centred: on a 240-pixel screen
        // the width is 208 and x is 120 - 104 = 16.
        Core.getTextBox(this).width = Screen.screenWidth() - 32;
        if (InputHelper.getWidth(Core.getTextBox(this)) > 250) {
            Core.getTextBox(this).width = 250;
        }
        Core.getTextBox(this).height = Core.fontHeight() + 2;
        // center the text box horizontally
        Core.getTextBox(this).x = Screen.screenWidth() / 2 - InputHelper.getWidth(Core.getTextBox(this)) / 2;
        Core.getTextBox(this).y = Core.screenHeight() / 2 - Tools.getHeight(Core.getTextBox(this)) / 2;

        Core.getTextBox(this).focused = true;
        InputHelper.setMaxLength(Core.getTextBox(this), 80);
    }

    public static ClockHandler getInstance() {
        ClockHandler instance;
        // Also yields null when DialogSupport.getSequence() is negative, in which case a new
        // instance replaces the shared one.
        if (currentInstance() == null) {
            instance = ClockHandler.shared = new ClockHandler();
        } else {
            instance = currentInstance();
        }

        return instance;
    }

    private static ClockHandler currentInstance() {
        return DialogSupport.getSequence() >= 0 ? shared : null;
    }

    public final void layout() {
        // Both keys sit one pixel below the top of the soft-key bar; the right key starts 70
        // pixels from the right edge.
        leftKey = new Node2(Ui.sendLabel(), this, 8000, 1,
                Core.screenHeight() - Ui.softKeyHeight() + 1);
        rightKey = new Node2(Core.deleteLabel(), this, 8001, Screen.screenWidth() - 70,
                Core.screenHeight() - Ui.softKeyHeight() + 1);
        centerKey = null;
        // The panel is 28 wider and 26 taller than the box and starts 18 above it. With a 208-wide
        // box on a 240 screen the panel is 236 wide at x = 2. The 320 cap is applied after panelX
        // is computed, so x uses the uncapped width.
        panelWidth = InputHelper.getWidth(Core.getTextBox(this)) + 28;
        panelHeight = Tools.getHeight(Core.getTextBox(this)) + 26;
        panelX = Screen.screenWidth() / 2 - panelWidthOf(this) / 2;
        panelY = Ui.getY(Core.getTextBox(this)) - 18;
        if (panelWidthOf(this) > 320) {
            panelWidth = 320;
        }
        Screen.getLeftKey(this).x = panelXOf(this);
        Ui.getRightKey(this).x = panelXOf(this) + panelWidthOf(this) - 68;
        // Here the box moves up 5 and the panel grows 20 upward and 10 downward. The left key is
        // placed 73 pixels left of centre and the right key 5 right of it, both 30 above the
        // bottom.
        if (Ui.isCompact()) {
            // compact layout: both soft keys side by side near the bottom of the screen
            TextBox textBox = Core.getTextBox(this);
            textBox.y = Ui.getY(textBox) - 5;
            panelY = panelYOf(this) - 20;
            panelHeight = panelHeightOf(this) + 30;
            Screen.getLeftKey(this).x = Screen.screenWidth() / 2 - 68 - 5;
            Ui.getRightKey(this).x = Screen.screenWidth() / 2 + 5;
            Screen.getLeftKey(this).y = Core.screenHeight() - 30;
            Ui.getRightKey(this).y = Core.screenHeight() - 30;
        }
    }

    public final void keyPressed(int key) {
        // Keys reach the box only while this dialog shows, but the right key caption is refreshed
        // either way.
        if (Dialogs.isShowing(this)) {
            Tools.handleKey(Core.getTextBox(this), key);
        }
        // the right soft key changes its caption depending on whether text was entered
        if (Tools.textEquals(InputHelper.getText(Core.getTextBox(this)), MainScreen.emptyText())) {
            Ui.getRightKey(this).text = InputHelper.closeLabel();
            return;
        }
        Ui.getRightKey(this).text = Core.deleteLabel();
    }

    public final void open(int key, TextHandler client, String text) {
        // Owner is kept for the title, which paint builds as caption plus owner.
        Ui.getRightKey(this).text = InputHelper.closeLabel();
        owner = text;
        Tools.handleKey(Core.getTextBox(this), key);
        // If the key produced no text, or another dialog is active, the listener is not replaced
        // and the dialog stays hidden.
        if (!Tools.textEquals(InputHelper.getText(Core.getTextBox(this)), MainScreen.emptyText())
                && Dialogs.getActive() == null) {
            listener = client;
            showing = true;
        }
    }

    @Override
    public final void onEvent(int id, Object source) {
        switch (id) {
            case 8000:
                Ui.beforeAction();
                if (Core.getListener(this) != null) {
                    // Throttle example: with last at 500 and now at 1200, the gap of 700 is under
                    // 1000, so nothing is sent. Since lastTick starts at 0, the first press sends
                    // once the clock reads 1000 or more.
                    long now = Core.currentTime();
                    long last;
                    if (MainScreen.getTick() >= 0) {
                        last = lastTick;
                    } else {
                        last = 0L;
                    }
                    // submit at most once per second
                    if (now - last >= 1000L) {
                        lastTick = now;
                        Tools.submit(Core.getListener(this), InputHelper.getText(Core.getTextBox(this)),
                                DialogSupport.getOwner(this));
                        // Clearing the box and restoring the close caption lets the next send
                        // start from empty.
                        Core.setText(Core.getTextBox(this), MainScreen.emptyText());
                        Ui.getRightKey(this).text = InputHelper.closeLabel();
                        return;
                    }
                }
                break;
            case 8001:
                Ui.beforeAction();
                // Delete on an empty box closes the dialog instead of deleting.
                if (Tools.textEquals(InputHelper.getText(Core.getTextBox(this)), MainScreen.emptyText())) {
                    showing = false;
                    TextHandler listener = Core.getListener(this);
                    // As with send, a box with no listener attached closes without telling one.
                    if (DialogSupport.getSequence() >= 0 && listener != null) {
                        listener.onAction();
                    }
                }
                // Reached both when closing and when deleting a character.
                Ui.backspace(Core.getTextBox(this));
                return;
            default:
                break;
        }
    }

    public final void paint(Painter graphics) {
        if (Dialogs.isShowing(this)
                && MainScreen.getState() != 5
                && MainScreen.getState() != 3) {
            Tools.drawPanel(graphics, panelXOf(this), panelYOf(this), panelWidthOf(this), panelHeightOf(this), -1, true);
            Font style = Tools.defaultStyle();
            String title = Tools.asString(Tools.append(Tools.append(new StringBuilder(),
                    InputHelper.getCaption(this)), DialogSupport.getOwner(this)));
            int textX = Ui.getX(Core.getTextBox(this));
            int textY = Ui.getY(Core.getTextBox(this));
            int offset;
            // The larger title offset in compact mode matches the 5-pixel upward shift of the box
            // in layout.
            if (Ui.isCompact()) {
                offset = 17;
            } else {
                offset = 12;
            }
            Dialogs.drawText(style, graphics, title, textX, textY - offset, 0);
            MainScreen.drawSoftKeys(graphics, Screen.getLeftKey(this), DialogSupport.getCenterKey(this),
                    Ui.getRightKey(this));
            Tools.paintTextBox(Core.getTextBox(this), graphics);
        }
    }

    public final void updateClock() {
        if (Dialogs.isShowing(this)) {
            // Box updates are skipped in states 3 and 5, but a pending submission is still sent.
            if (MainScreen.getState() != 5 && MainScreen.getState() != 3) {
                DialogSupport.update(Core.getTextBox(this));
            }
            if (Screen.isSubmitted(Core.getTextBox(this))) {
                // The flag is cleared before submitting, so each submission is sent exactly once.
                Core.getTextBox(this).submitted = false;
                Tools.submit(Core.getListener(this), InputHelper.getText(Core.getTextBox(this)),
                        DialogSupport.getOwner(this));
                Core.setText(Core.getTextBox(this), MainScreen.emptyText());
                Ui.getRightKey(this).text = InputHelper.closeLabel();
            }
        }
    }
}
