package game.sprite;

/**
 * An event handed to its target after some frames.
 */
public class DelayedEvent {
   private int delay;
   private final Notifier target;
   private final int id;
   private final Object data;

   public DelayedEvent(int delay, Notifier target, int id, Object data) {
      this.delay = delay;
      this.target = target;
      this.id = id;
      this.data = data;
   }

   // Counts a frame; true once the event has gone to its target
   public boolean tick() {
      if(--delay > 0) {
         return false;
      }
      target.onEvent(id, data);
      return true;
   }
}
