package game.sprite;

import javax.microedition.lcdui.Image;

/**
 * The icon images by index; null where none is loaded.
 */
public class Icons {
   public static Image[] items = new Image[0];

   public static Image getItem(int index) {
      return index >= 0 && index < items.length ? items[index] : null;
   }
}
