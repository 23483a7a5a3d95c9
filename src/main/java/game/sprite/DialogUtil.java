/*
 * Static accessors for a box's width, a body's type and the paged box held in Bounds.
 */
package game.sprite;

public class DialogUtil {
   public static int widthOf(Bounds box) {
      return box.width;
   }

   public static int typeOf(Body body) {
      return body.type;
   }

   public static Bounds current() {
      return Bounds.pagedBox;
   }
}
