/*
 * One helper: a Vector element by index, which throws ArrayIndexOutOfBoundsException when the
 * index is out of range.
 */
package main;

import java.util.Vector;

public class FrameAccess {
   public static Object get(Vector list, int index) {
      return list.elementAt(index);
   }
}
