package main;

import javax.microedition.lcdui.Image;

import game.sprite.LayoutConstants;

/**
 * The soft-key bar: its height, its slot backgrounds and anchors.
 */
public final class Skin {
   // The slot backgrounds, plain and highlighted; their names are hidden strings, so none loads
   public static Image icon;
   public static Image activeIcon;

   public static int getBottomAnchor() {
      return LayoutConstants.PADDING;
   }

   public static Image getIcon() {
      return icon;
   }

   public static Image getActiveIcon() {
      return activeIcon;
   }

   public static int getBarHeight() {
      return 20;
   }

   public static int getMode() {
      return 0;
   }
}
