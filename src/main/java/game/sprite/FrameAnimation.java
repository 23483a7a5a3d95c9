package game.sprite;

import main.BufferUtils;
import main.SpriteData;

public final class FrameAnimation extends ChatBuffer {

    private int instance2;
    private short flagA;
    private int accumulatedX;
    private int anchorY;
    private long title;
    private Board2 anchorX;

    public FrameAnimation() {
        this.flagA = 0;
        this.title = 0L;
    }

    /**
     * Queues a new animation built from sprite-sheet frame index - 1, so index is 1-based; index 0
     * or one past the frame count throws. flagA = 2 lets the sequence play twice before advance()
     * removes it.
     */
    public static void addFrame(int index, int anchorY, int accumulatedX) {
        FrameAnimation animation = new FrameAnimation();
        animation.anchorX = Board.spriteSheet.getFrames()[index - 1];
        animation.anchorY = anchorY;
        animation.accumulatedX = accumulatedX;
        animation.flagA = 2;
        main.Board.append(Board.instance2.grid.getFrameList(), animation);
    }

    private static int getCounter(FrameAnimation animation) {
        return Board.instance2.grid.getCount() >= 0 ? ((FrameAnimation) animation).instance2 : 0;
    }

    private static short getFlag(FrameAnimation animation) {
        return Board.instance2.grid.getCount() >= 0 ? ((FrameAnimation) animation).flagA : 0;
    }

    private static Board2 getAnchorX(FrameAnimation animation) {
        return Config.getLevel() >= 0 ? ((FrameAnimation) animation).anchorX : null;
    }
    
    // Steps to the next frame; after the last frame the animation restarts
    // while repeats remain, otherwise it removes itself from the frame list.
    @Override
    public final void update() {
        // Counter moves before the bounds check, so once it reaches the frame count it is reset or
        // the node is dropped before apply() indexes the frames array with it.
        instance2 = getCounter(this) + 1;
        if (getCounter(this) >= BufferUtils.getFrames(getAnchorX(this)).length) {
            // Each pass through the last frame uses up one repeat; at zero or below the animation
            // leaves the frame list.
            flagA = (short) (getFlag(this) - 1);
            if (getFlag(this) > 0) {
                instance2 = 0;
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
            FrameAnimation self = this;
            // Position falls back to 0 on an axis when its guard value is not positive.
            int baseX = (Board.active.grid.getTotal()) > 0 ? ((FrameAnimation) self).anchorY : 0;
            int offsetX = SpriteData.getFrameX(BufferUtils.getFrames(getAnchorX(this))[getCounter(this)]);
            FrameAnimation selfRef = this;
            int baseYValue = (Config.getLevel()) > 0 ? ((FrameAnimation) selfRef).accumulatedX : 0;
            int baseY = baseYValue;
            int offsetY = Board.instance2.grid.getYOffset(BufferUtils.getFrames(getAnchorX(this))[getCounter(this)]);
            Board.spriteSheet
                .draw(
                    painter,
                    Config.getIndex(BufferUtils.getFrames(getAnchorX(this))[getCounter(this)]),
                    baseX + offsetX,
                    baseY + offsetY,
                    0, 3);
        }
    }
}
