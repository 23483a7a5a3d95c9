package sprite;

/**
 * One frame of a sprite sheet: per part its offset and its cell id.
 */
public class Tables {
   public short[] anchor;
   public short[] extra;
   public byte[] data;
}
