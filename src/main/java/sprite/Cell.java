package sprite;

/**
 * One cell of a sprite sheet's image: an id and its region.
 */
public class Cell {
   public byte id;
   public short x;
   public short y;
   public short width;
   public short height;
}
