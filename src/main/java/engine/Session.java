/*
 * Shared session state kept in public static fields (tile types, state, screen, link, readiness,
 * selection), with getters that return them directly, plus clock, length, decode and animation
 * lookup helpers.
 */
package engine;

import game.sprite.AnimationDef;
import game.sprite.BaseScreen;
import game.sprite.Config;

public class Session {
   /**
    * Five slots, all zero until written; getTileTypes hands out this same array, so a caller's
    * writes change it.
    */
   public static int[] tileTypes = new int[5];
   public static int state;
   public static BaseScreen screen;
   public static String link;
   public static boolean ready;
   public static game.sprite.Item selected;

   public static int lengthOf(String text) {
      // Throws NullPointerException for null text.
      return text.length();
   }

   public static long getTime() {
      return System.currentTimeMillis();
   }

   public static String decode(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static int[] getTileTypes() {
      return tileTypes;
   }

   public static int getCheckValue() {
      return 1;
   }

   public static void advance() {
   }

   public static boolean isReady() {
      return ready;
   }

   public static BaseScreen getScreen() {
      return screen;
   }

   public static int getState() {
      return state;
   }

   public static String getLink() {
      return link;
   }

   public static AnimationDef findAnimation(String name, java.util.Hashtable set) {
      // Hashtable.get gives null for an unknown name; a stored value of another type throws
      // ClassCastException.
      return (AnimationDef)set.get(name);
   }
}
