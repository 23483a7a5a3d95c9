package game.sprite;

import java.util.Vector;

/**
 * The chat channel: whether it is shown, and the last messages said in it.
 */
public class Channel {
   public static Channel current = new Channel();
   public boolean active = true;
   public Vector history = new Vector();

   public static Vector getHistory(Channel channel) {
      return channel.history;
   }
}
