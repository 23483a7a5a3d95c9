package game.sprite;

import main.GameMidlet;

/**
 * Handles three event codes: 1000 opens a URL, 1001 resets the shared dialog state, and 8000 steps
 * through the label sequence.
 */
public final class Bounds extends ChatBuffer implements EventHandler
{
    private int index;
    public int title = 100;
    public int enabled;
    private String[] labels;
    private static String pendingText;
    public static Bounds anchorX;
    public static Bounds instance2;
    public static Frame2 anchorY;
    public static int flagA;
    public Node2 sprites;
    private static Body body;
    private static long timeout;

    @Override
    public final void handleEvent(int type, Object data)
    {
        // Open the requested address if allowed, then possibly close the midlet
        if (type == 1000)
        {
            try
            {
                GameMidlet midlet = main.MidletHolder.getMidlet();
                String url = (String) data;
                // The platform request is attempted only when Counter2 reports a positive count,
                // and any exception it throws is logged and swallowed, so the shutdown steps below
                // still run.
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
            // Because this tests for a count of zero or more, the midlet is destroyed whenever the
            // count is not negative, and release still runs afterwards.
            if (game.sprite.Sprites.getCount() >= 0)
            {
                midlet.notifyDestroyed();
            }
            game.sprite.Sprites.release();
        }

        if (type == 1001)
        {
            anchorY = null;
            AmountHelper.pending = null;
            instance2 = null;
            main.BufferUtils.getDefaultItem().started = true;
            AmountHelper.started = false;

            if (isEnabled())
            {
                main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem()).flagA = 0;
                game.sprite.Sprites.advance(main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem())).count = 10;
            }
        }

        // Move on to the next label; when none is left, clear the state
        if (type == 8000 && getMode() <= 0)
        {
            Bounds ii = Counter2.getCurrent();
            // When any items exist, the sequence restarts from index 0 instead of continuing from
            // the current index.
            int i = main.BufferUtils.getItemCount() > 0 ? 0 : ii.index;
            int idx;
            // Each next screen receives the same labels array and its own index, so later 8000
            // events keep advancing until the last label is reached.
            if ((idx = i + 1) < getLabels(Counter2.getCurrent()).length)
            {
                Bounds ii2 = main.Screens.create(getLabels(Counter2.getCurrent())[idx],
                        Menus.itemsOf(Counter2.getCurrent()),
                        main.Screens.parentOf(Counter2.getCurrent()));
                ii2.index = idx;
                ii2.labels = getLabels(Counter2.getCurrent());
                ii2.sprites = game.sprite.Sprites.nodeFor(Counter2.getCurrent());
                Bounds.anchorX = ii2;
                // Returning here skips the reset below, which runs only after the final label.
                return;
            }

            AmountHelper.pending = null;
            Bounds.anchorX = null;
            main.BufferUtils.getDefaultItem().started = true;
            AmountHelper.started = false;
            if (getTarget() != null)
            {
                main.BufferUtils.dispatch(getTarget(), getArgument());
                pendingText = null;
                body = null;
            }
            else if (isEnabled())
            {
                main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem()).flagA = 0;
                i = 0;

                while (i < main.MidletHolder.sizeOf(Menus.entriesOf(main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem()))))
                {
                    // Only entries whose code equals 10000000 get their count set to 10.
                    if (engine.Lookup.codeOf((Entry) main.BufferUtils.elementAt(Menus.entriesOf(main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem())), i)) == 10000000)
                    {
                        ((Entry) main.BufferUtils.elementAt(Menus.entriesOf(main.BufferUtils.getLevel(main.BufferUtils.getDefaultItem())), i)).count = 10;
                    }

                    ++i;
                }
            }
        }
    }
}
