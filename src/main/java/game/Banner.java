package game;

/**
 * The banner a map node shows beside its area, with the command it carries.
 */
public final class Banner {
   public String text;
   public int x;
   public int y;
   public Node2 command;
   public boolean visible;
   public boolean highlighted;
   public String[] lines;

   public Banner(String text, int x, int y) {
      this.text = text;
      this.lines = new String[]{text};
      this.x = x;
      this.y = y;
   }
}
