/*
 * Layout helpers for bodies and selections: they read a Body's level and y, build a one-element
 * selection around a focused object, test membership, draw text, and pass a packet to
 * flushIfReady.
 */
package engine.core;

import game.sprite.Body;
import game.sprite.Config;
import game.sprite.Font;
import game.sprite.Packet;
import game.sprite.Painter;
import java.util.Vector;

public class Layout {
   public static int level(Body body) {
      return body.level;
   }

   public static int getY(Body body) {
      return body.y;
   }

   // The selection the focused object makes: the object itself
   public static Vector groupOf(Object focus) {
      // No focus gives null rather than an empty Vector, so callers must check before using
      // contains on the result.
      if(focus == null) {
         return null;
      }
      Vector group = new Vector();
      group.addElement(focus);
      return group;
   }

   /**
    * Vector.contains compares with equals, not by reference.
    */
   public static boolean contains(Vector list, Object item) {
      return list.contains(item);
   }

   public static Font getFont() {
      return Font.shared(Font.LIGHT);
   }

   public static void draw(Font font, Painter g, String text, int x, int y, int align, int anchor) {
      font.draw(g, text, x, y, align);
   }

   public static int status() {
      return 1;
   }

   public static String decodeText(short[] table, int start, int length, int key) {
      return Config.decodeCharsAt(table, start, length, key);
   }

   public static void close(Packet packet) {
      // A null packet is ignored; otherwise the call goes on to flushIfReady.
      if(packet != null) {
         packet.flushIfReady();
      }
   }
}
