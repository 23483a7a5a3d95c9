package game.sprite;

public class Item {
   public int timer;
   public int index;
   public int amount;
   public boolean flag;
   // Its place beside its holder
   public int dx;
   public int dy;
}
