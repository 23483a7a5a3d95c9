package game.sprite;

import main.AmountHelper;
import main.BufferUtils;

public final class Selector {
    /**
     * Selects only the first item that passes every check, then resets and stops.
     */
    public static void selectFirstMatch() {
        for (int index = 0; index < AmountHelper.getCount(Counter2.getItems()); index++) {
            Item item = (Item) BufferUtils.getItem(Counter2.getItems(), index);
            // Items with index 0 or 1, a zero amount or the flag set are skipped; a negative
            // level rejects every item.
            boolean matches = Game.instance.progress.getLevel() >= 0 && Counter2.getIndex(item) != 0 && Counter2.getIndex(item) != 1 && Counter2.getAmount(item) > 0 && !Counter2.getFlag(item);
            if (matches) {
                BufferUtils.getSession().selected = item;
                Game.instance2.reset();
                return;
            }
        }
    }
}
