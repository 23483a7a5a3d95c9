package main;

import java.io.PrintStream;

import game.sprite.AnimationDef;
import game.sprite.Painter;
import game.sprite.SpriteSet;

public class BinaryStreams {
   public static int[] ys = new int[5];
   public static boolean[] status;

   public static String getText(StringBuilder builder) {
      return builder.toString();
   }

   public static StringBuilder append(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static int[] getYs() {
      return ys;
   }

   public static void drawSprite(SpriteSet set, Painter painter, int frame, int x, int y) {
      if(set != null) {
         set.draw(painter, frame, x, y, -1, 0);
      }
   }

   public static SpriteSet getTileSprite() {
      return SpriteSet.tile;
   }

   public static SpriteSet getMarkerSprite() {
      return SpriteSet.marker;
   }

   public static SpriteSet getBadgeSprite() {
      return SpriteSet.badge;
   }

   public static boolean[] getStatus() {
      return status;
   }

   public static int getFrameHeight(AnimationDef def) {
      return def.frameHeight;
   }

   public static String trim(String text) {
      return text.trim();
   }

   public static int getPalette() {
      return 1;
   }

   public static void printLine(PrintStream out, String line) {
      out.println(line);
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   public static StringBuilder appendText(StringBuilder builder, String text) {
      return builder.append(text);
   }
}
