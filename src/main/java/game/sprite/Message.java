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
}
