package game;

/**
 * The game's own texts. The code keeps none of them in plain text (they are hidden strings), so
 * each stays empty until the program is given it.
 */
public final class TextStore {
   public static String messages = Config.getEmptyText();
   public static String caption = Config.getEmptyText();
   public static String send = Config.getEmptyText();
   public static String delete = Config.getEmptyText();
   public static String close = Config.getEmptyText();

   public static String getDefaultMessages() {
      return messages;
   }
}
