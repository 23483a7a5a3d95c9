package game.sprite;

/**
 * A loaded sprite set: draws one frame at a point.
 */
public abstract class SpriteSet {
   public static SpriteSet shared;
   public static SpriteSet sprite;
   public static SpriteSet title;
   public static SpriteSet tile;
   public static SpriteSet item;
   public static SpriteSet effect;
   public static SpriteSet marker;
   public static SpriteSet badge;

   public abstract void draw(Painter painter, int frameIndex, int x, int y, int mode, int step);
}
