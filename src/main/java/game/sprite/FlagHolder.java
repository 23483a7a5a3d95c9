/*
 * Mutable record of public fields with no behaviour of its own.
 */
package game.sprite;

public final class FlagHolder
{
    public int count;
    public byte flagA;
    public byte flagB;
    public String label;
    public byte flagC;
    public Screen screen;
    public byte level;
 
   
}
