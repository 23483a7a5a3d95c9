package game.sprite;

import main.BufferUtils;
import main.SpriteData;

public final class FrameAnimation extends ChatBuffer {

    private int frame;
    private short passes;
    private int y;
    private int x;
    private long title;
    private Board2 effect;

    public FrameAnimation() {
        this.passes = 0;
        this.title = 0L;
    }

    /**
     * Queues a new animation built from sprite-sheet frame index - 1, so index is 1-based; index 0
     * or one past the frame count throws. passes = 2 lets the sequence play twice before update()
     * removes it.
     */
    public static void addFrame(int index, int x, int y) {
        FrameAnimation animation = new FrameAnimation();
        animation.effect = Board.spriteSheet.getFrames()[index - 1];
        animation.x = x;
        animation.y = y;
        animation.passes = 2;
        main.Board.append(Board.instance2.grid.getFrameList(), animation);
    }

    private static int getFrame(FrameAnimation animation) {
        return Board.instance2.grid.getCount() >= 0 ? animation.frame : 0;
    }

    private static short getPasses(FrameAnimation animation) {
        return Board.instance2.grid.getCount() >= 0 ? animation.passes : 0;
    }

    private static Board2 getEffect(FrameAnimation animation) {
        return Config.getLevel() >= 0 ? animation.effect : null;
    }
    
    // Steps to the next frame; after the last frame the animation restarts
    // while repeats remain, otherwise it removes itself from the frame list.
    @Override
    public final void update() {
        // Counter moves before the bounds check, so once it reaches the frame count it is reset or
        // the node is dropped before apply() indexes the frames array with it.
        frame = getFrame(this) + 1;
        if (getFrame(this) >= BufferUtils.getFrames(getEffect(this)).length) {
            // Each pass through the last frame uses up one repeat; at zero or below the animation
            // leaves the frame list.
            passes = (short) (getPasses(this) - 1);
            if (getPasses(this) > 0) {
                frame = 0;
            } else {
                Board.instance2.grid.remove(Board.instance2.grid.getFrameList(), this);
            }
        }
    }

    @Override
    public final void paint(Painter painter) {
        if (Settings.getDepth() == 1) { 
            ImageLoader.count = Board.spriteSheet.getSize() + 1;
        }
        // Nothing is drawn once the sprite sheet holds 8 or more entries.
        if (Board.spriteSheet.getSize() < 8) {
            // Position falls back to 0 on an axis when its guard value is not positive.
            int baseX = (Board.active.grid.getTotal()) > 0 ? x : 0;
            int offsetX = SpriteData.getFrameX(BufferUtils.getFrames(getEffect(this))[getFrame(this)]);
            int baseY = (Config.getLevel()) > 0 ? y : 0;
            int offsetY = Board.instance2.grid.getYOffset(BufferUtils.getFrames(getEffect(this))[getFrame(this)]);
            Board.spriteSheet
                .draw(
                    painter,
                    Config.getIndex(BufferUtils.getFrames(getEffect(this))[getFrame(this)]),
                    baseX + offsetX,
                    baseY + offsetY,
                    0, 3);
        }
    }
}
