/*
 * Holds two string prefix constants, primary and secondary.
 */
package game.sprite;

public class ConstantStrings {
   public static final String primaryPrefix = "";
   public static final String secondaryPrefix = "";
}
