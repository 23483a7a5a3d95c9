package game.sprite;

/**
 * Who says a queued message: a name and a portrait.
 */
public class Speaker {
   // Portrait frames by portrait index; the portraits are not in this program
   public static Object[][] portraits = {{null}};
   public static int[][][] frames = {{{0}}};
   public String name;
   public int portrait;
}
