/*
 * Keeps images by resource name, so each resource is created at most once while it loads without
 * error.
 */
package game.sprite;

import java.util.Hashtable;
import javax.microedition.lcdui.Image;

public class ImageCache {
   private static final Hashtable images = new Hashtable();

   // Loads a resource image once and keeps it
   public static Image load(String name) {
      Image image = (Image)images.get(name);
      if(image == null) {
         try {
            image = Image.createImage(name);
            images.put(name, image);
         } catch (Exception e) {
            // A failed load is not stored, so the next call for the same name tries again.
            return null;
         }
      }
      return image;
   }
}
