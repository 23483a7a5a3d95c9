/*
 * Static arrays of three slots each; frames and cells rows stay null until assigned.
 */
package game.sprite;

public final class SpriteTables {
    public static int[] xs = new int[3];
    public static int[] ys = new int[3];
    public static int[] widths = new int[3];
    public static int[] heights = new int[3];
    public static int[][] frames = new int[3][];
    public static int[][] cells = new int[3][];
    public static Animation[] animations = new Animation[3];
}
