package game.sprite;

import engine.util.StringTools;
import main.AmountHelper;
import main.BinaryStreams;
import main.GameMidlet;
import main.GameScreen;

/**
 * The screen that a choice on the first screen opens: the map, for the chosen server entry.
 */
public class ItemScreen extends BaseScreen {
   // The chosen entry
   public static int itemIndex;

   public void init() {
      super.init();
      StringTools.selectedIndex = itemIndex;
      GameMidlet.instance = StringTools.getValues()[itemIndex];
      if(GameScreen.world == null) {
         GameScreen.world = new World();
      }
      if(BinaryStreams.player == null) {
         BinaryStreams.player = new game.Actor();
      }
   }

   public void update() {
      GameScreen.world.update();
      AmountHelper.tapBanners();
      BinaryStreams.player.update();
   }

   public void paint(Painter painter) {
      Board.paintCells(painter);
      GameScreen.world.paint(painter);
      AmountHelper.paintBanners(painter);
      super.paint(painter);
   }
}
