/*
 * Supplies the lcdui alarm alert type.
 */
package game.sprite;

import javax.microedition.lcdui.AlertType;

public class Sounds {
   public static AlertType alert() {
      return AlertType.ALARM;
   }
}
