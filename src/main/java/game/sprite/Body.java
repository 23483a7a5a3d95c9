package game.sprite;

/**
 * A character on the map; a box whose listener has type 5 plays the alert.
 */
public abstract class Body {
   public int type;
   public int x;
   public int y;
   // The row of Game.sizes() that gives its width and height
   public int level;
   public int id;
   public int owner;
   // The items it holds
   public Item[] items;

   public Body() {
   }

   public Body(int x, int y, int level, int type, int id, int owner) {
      this.x = x;
      this.y = y;
      this.level = level;
      this.type = type;
      this.id = id;
      this.owner = owner;
   }

   public void paint(Painter g) {
   }

   // The update of each frame
   public void releaseSilently() {
   }
}
