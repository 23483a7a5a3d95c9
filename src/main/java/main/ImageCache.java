/*
 * Returns the Image held in a Frame's image field, unchanged and without loading anything.
 */
package main;

import game.sprite.Frame;
import javax.microedition.lcdui.Image;

public class ImageCache {
   public static Image getImage(Frame frame) {
      return frame.image;
   }
}
