package game.sprite;

final class FlushTask implements Runnable {

    private Owner owner = null;

    FlushTask(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Owner owner = null;
        // The result of this check is only stored in a local that is never read, so only the
        // refresh step below has effect.
        if (Counter2.readyCount() >= 0) {
            owner = this.owner;
        }

        if (Config.getCurrentIndex() > 0)
        {
            Owner.refresh();
        }
    }
}
