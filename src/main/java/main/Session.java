package main;

import java.util.Vector;

/**
 * The player's session as the message boxes see it.
 */
public class Session {
   private static final Session current = new Session();
   public boolean idle;
   public int selected;
   public Vector items = new Vector();

   public static Session current() {
      return current;
   }

   public static Session stateOf(Session session) {
      return session;
   }

   // The overlay layer of effects
   public static Vector background() {
      return FrameRegistry.upper();
   }

   public static Object itemAt(Vector list, int index) {
      return list.elementAt(index);
   }

   // The text the companion shows
   public String label;

   public static Session getDefault() {
      return current;
   }
}
