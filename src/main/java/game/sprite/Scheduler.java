package game.sprite;

/**
 * The pending delayed event and the view scroll that a new message sets.
 */
public class Scheduler {
   public static final Scheduler instance = new Scheduler();
   public DelayedEvent pending;
   public int scrollY;
   public int scrollSpeed;

   public static void tick() {
      if(instance.pending != null && instance.pending.tick()) {
         instance.pending = null;
      }
   }
}
