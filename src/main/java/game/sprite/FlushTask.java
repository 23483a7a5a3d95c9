/*
 * Runnable that, when run, calls refresh on the Owner given at construction if Config's current
 * index is positive.
 */
package game.sprite;

final class FlushTask implements Runnable {

    private Owner owner = null;

    FlushTask(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Owner owner = null;
        if (Counter2.readyCount() >= 0) {
            owner = this.owner;
        }

        if (Config.getCurrentIndex() > 0)
        {
            owner.refresh();
        }
    }
}
