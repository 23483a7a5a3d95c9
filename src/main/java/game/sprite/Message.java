/*
 * A queued message holding text and timing fields, or an event packed as six ints in the order
 * kind, x, y, a, b, c.
 */
package game.sprite;

public class Message {
   public String text;
   public int duration;
   public int id;
   public int remaining;
   public int total;
   public Speaker speaker;
   public boolean emphasized;

   public Message(String text) {
      this.text = text;
   }

   public int[] event;

   public Message(int kind, int x, int y, int a, int b, int c) {
      this.event = new int[]{kind, x, y, a, b, c};
   }
}
