package game.sprite;

import javax.microedition.lcdui.Image;

/**
 * An animation: its image and the height of one frame.
 */
public class AnimationDef {
   public Image image;
   public int frameHeight;
}
