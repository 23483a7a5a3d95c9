/*
 * Pairs an image with usage fields, and both constructors reset the shared Game.cache before
 * setting anything.
 */
package game.sprite;

import javax.microedition.lcdui.Image;

public final class CachedImage {
    public Image image;
    public long lastUsed = -1L;
    public int counter = 0;
    public byte type = 1;

    public CachedImage() {
        Game.cache.reset();
    }

    public CachedImage(Image image, byte type) {
        Game.cache.reset();
        this.image = image;
        // Entries given an image start at 0 instead of -1.
        lastUsed = 0L;
        this.type = type;
    }
}
