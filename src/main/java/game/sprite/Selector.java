package game.sprite;

import main.AmountHelper;
import main.BufferUtils;

public final class Selector {
    /**
     * Selects only the first packet that passes every check, then resets and stops.
     */
    public static void selectFirstMatch() {
        for (int index = 0; index < AmountHelper.getCount(Counter2.getItems()); index++) {
            Item packet = (Item) BufferUtils.getItem(Counter2.getItems(), index);
            // Packets with index 0 or 1, a zero amount or the flag set are skipped; a negative
            // level rejects every packet.
            boolean matches = Game.instance.progress.getLevel() >= 0 && Counter2.getIndex(packet) != 0 && Counter2.getIndex(packet) != 1 && Counter2.getAmount(packet) > 0 && !Counter2.getFlag(packet);
            if (matches) {
                BufferUtils.getSession().selected = packet;
                Game.instance2.reset();
                return;
            }
        }
    }
}
