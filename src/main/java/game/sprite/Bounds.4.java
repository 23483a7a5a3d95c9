package game.sprite;

import javax.microedition.lcdui.Image;

public final class Bounds extends ChatBuffer implements Renderable {

    private static boolean active5;
    private int AnimatedSprite;
    private int Animation;
    private int Camera;
    private Image icon;
    /**
     * Starts at 100; other fields start at the int default of 0.
     */
    public int title = 100;
    public int enabled;
    public int owner;
    public int flags2;

    /**
     * Returns 0 instead of the stored value whenever the engine count is zero, so callers cannot
     * tell an empty engine from a zero field.
     */
    private static int animatedSpriteOf(Bounds bounds) {
        if (Session.session.engine.getCount() > 0) {
            return bounds.AnimatedSprite;
        } else {
            return 0;
        }
    }

    private static int animationOf(Bounds bounds) {
        if (Config.getState() >= 0) {
            return bounds.Animation;
        } else {
            return 0;
        }
    }

    private static int cameraOf(Bounds bounds) {
        if (Session.session.engine.getCount() > 0) {
            return bounds.Camera;
        } else {
            return 0;
        }
    }

    // The anchor argument is ignored; the image is always drawn with anchor 3.
    private static void drawImage(Painter painter, Image image, int x, int y, int anchor) {
        // Nothing is painted while the engine count is zero.
        if (Session.session.engine.getCount() > 0) {
            painter.paintImage(image, x, y, 3);
        }
    }

    /**
     * Needs a strictly positive state, unlike the other accessors which accept zero; at state 0
     * this yields null, so callers must handle a missing icon.
     */
    private static Image iconOf(Bounds bounds) {
        if (Config.getState() > 0) {
            return bounds.icon;
        } else {
            return null;
        }
    }

    private static boolean isActive() {
        if (Config.getState() >= 0) {
            return active5;
        } else {
            return false;
        }
    }
}
