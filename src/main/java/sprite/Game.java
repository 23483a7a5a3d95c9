package sprite;

/**
 * The links of the chains that Lookup, Entry and Ticker read: Game.world.table,
 * Game.options, Game.instance.sprite.
 */
public class Game {
   public static Game world;
   public static Game table;
   public static Game options;
   public static Game instance;
   public static Game sprite;
   // The named amounts (unit names) per table key; kinds index them
   public static NamedValue[][] tables = new NamedValue[1][24];

   static {
      for(int i = 0; i < 24; ++i) {
         tables[0][i] = new NamedValue();
      }
   }

   public static int getId(Lookup lookup) {
      return lookup.index;
   }

   public static NamedValue[] values(int key) {
      return tables[key];
   }

   public static int getLevel() {
      return 1;
   }

   public static int getCount() {
      return 1;
   }

   public static int getTotal(Ticker ticker) {
      return ticker.count;
   }
}
