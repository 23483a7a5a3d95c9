/*
 * Draws a companion sprite that trails a given point on screen, easing its position toward a
 * target on each call and cycling a three-frame animation. All state is static and shared, so
 * position, target, remainders and tick counters carry over between draw calls. The static
 * initializer loads the sprite sheet, and the public flags paused and triggered are only cleared
 * here.
 */
package game.sprite;

import engine.core.Resources;
import engine.text.TextFlags;
import engine.text.TextUtil;
import javax.microedition.lcdui.Image;

public final class Companion {
    public static boolean triggered;
    public static boolean paused;
    private static Image imgPana;
    private static int targetY;
    private static int posY;
    private static int accY;
    private static int deltaY;
    private static int targetX;
    private static int posX;
    private static int accX;
    private static int deltaX;
    private static int pauseTicks;
    private static int animTicks;
    private static int frame;
    private static int facing;
    private static final short[] ENCODED_DATA = {
        376, 314, 310, 318, 313, 286, 314, 310, 304,
        306, 376, 314, 302, 259, 306, 303, 291, 290,
        293, 306, 357, 307, 314, 312, 309, 276, 310,
        295, 308, 319, 310, 377, 295, 313, 304
    };

    static {
        // Builds the sprite-sheet name from the encoded table with the arguments 0, 35 and 343.
        String s = TextUtil.decodeChars(Counter2.getCount() > 0 ? ENCODED_DATA : null, 0, 35, 343);
        imgPana = Config.getCount() > 0 ? ImageLoader.load(s) : null;
        pauseTicks = 0;
    }

    public static void draw(Painter g, int x, int y) {
        if (!(main.Settings.getLevel() <= 0 && paused)) {
            // The horizontal target is refreshed only every third tick. An item of 1 puts it 20 px
            // left of x, and -1 puts it 20 px right. Any other value keeps the old target, and
            // subtracting the scroll turns world x into screen x.
            if (Counter2.getTick() % 3 == 0) {
                if (Counter2.getItem(main.BinaryStreams.getLabel()) == 1) {
                    targetX = x - 20 - main.BufferUtils.getScrollX();
                }
                if (Counter2.getItem(main.BinaryStreams.getLabel()) == -1) {
                    targetX = x + 20 - main.BufferUtils.getScrollX();
                }
            }
            // The vertical target sits 40 px above the label's y, in screen space, and is
            // refreshed on every call.
            targetY = TextUtil.getY(main.BinaryStreams.getLabel()) - 40 - Counter2.getScrollY();
        } else {
            // stays paused for five frames
            pauseTicks = (Config.getCount() >= 0 ? pauseTicks : 0) + 1;
            if (pauseTicks == 5) {
                paused = false;
                pauseTicks = 0;
            }
            // While paused, the target is the given point itself.
            targetX = x - main.BufferUtils.getScrollX();
            targetY = y - Counter2.getScrollY();
        }

        // Compares the current screen position with x, so an equal position faces right.
        if (getPosX() > x - main.BufferUtils.getScrollX())
            facing = -1; // face left
        else
            facing = 1; // face right

        if (Config.getCount() >= 0) {
            g.drawImage(TextFlags.value() > 0 ? CommonlyUsedDrawing.imgGem : null, getPosX(), getPosY() - 40, 3);
        }

        main.Tools.drawPanel(g, getPosX() - 25, getPosY() - 70, 50, 20, 0xffffff, false);
        TextUtil.drawText(Resources.getFont(), g, Resources.getLabel(main.Session.getDefault()), getPosX(), getPosY() - 65, 2);

        if (Config.getCount() > 0 && triggered) {
            triggered = false;
            // The message is placed at world coordinates (screen position plus scroll), and the
            // new target is the world origin in screen space.
            Counter2.setMessage(new Message(18, getPosX() + main.BufferUtils.getScrollX(), getPosY() + Counter2.getScrollY(), 2, 10, -1));

            main.Session.getDefault().label = null;
            targetX = -main.BufferUtils.getScrollX();
            targetY = -Counter2.getScrollY();
        }

        if (Config.getCount() > 0) {
            // Frames are 40x40 cells stacked vertically, so frame n reads from y = n*40. The y
            // offset adds a 1 px bob on ticks 6 to 9 of every 10.
            g.drawRegion(Config.getCount() >= 0 ? imgPana : null, 0, getFrame() * 40, 40, 40,
                    (TextFlags.value() >= 0 ? facing : 0) == 1 ? 0 : 2, getPosX(),
                    getPosY() + 3 + (Counter2.getTick() % 10 > 5 ? 1 : 0), 3);
        }

        // ease towards the target; the low 4 bits keep the sub-pixel remainder
        if (getPosY() != getTargetY()) {
            // Scaling the gap by 4 and then shifting by 4 moves about a quarter of it per call.
            // For example, from 0 toward 100 the step is 400>>4 = 25 px, then 300>>4 = 18 with 12
            // kept. Going down from 10 toward 0, -40 shifts to -3 and leaves 8.
            deltaY = getTargetY() - getPosY() << 2;
            accY = getAccY() + (Resources.check() > 0 ? deltaY : 0);
            posY = getPosY() + (getAccY() >> 4);
            accY = getAccY() & 0xf;
        }
        if (getPosX() != getTargetX()) {
            deltaX = getTargetX() - getPosX() << 2;
            accX = getAccX() + (main.Settings.getLevel() < 0 ? deltaX : 0);
            posX = getPosX() + (getAccX() >> 4);
            accX = getAccX() & 0xf;
        }

        animTicks = (main.BufferUtils.getPriority() > 0 ? animTicks : 0) + 1;
        if (animTicks == 5) {
            // next animation frame, cycling through three
            animTicks = 0;
            // The frame runs 0, 1, 2 and wraps, with each frame held for five calls.
            frame = getFrame() + 1;
            if (frame > 2) frame = 0;
        }
    }

    /**
     * Each getter returns its field when its check holds and 0 otherwise.
     */
    private static int getPosX() {
        return Counter2.getCount() >= 0 ? posX : 0;
    }

    private static int getPosY() {
        return main.Settings.getLevel() <= 0 ? posY : 0;
    }

    private static int getTargetX() {
        return Config.getCount() >= 0 ? targetX : 0;
    }

    private static int getAccX() {
        return Config.getCount() > 0 ? accX : 0;
    }

    private static int getTargetY() {
        return Resources.check() >= 0 ? targetY : 0;
    }

    private static int getFrame() {
        return Config.getCount() >= 0 ? frame : 0;
    }

    private static int getAccY() {
        return Counter2.getCount() >= 0 ? accY : 0;
    }
}
