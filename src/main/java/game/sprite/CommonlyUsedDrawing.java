package game.sprite;

import javax.microedition.lcdui.Image;

public class CommonlyUsedDrawing {
   // The gem the companion carries; null where none is loaded
   public static Image imgGem;
}
