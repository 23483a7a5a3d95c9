/*
 * Moves and draws one on-screen item. The item either travels toward a target point or, when its
 * type falls in group 22, also sweeps a marker around a precomputed circle of 120 points. The
 * constructors set the start position and state, setSize retargets the item in quarter-distance
 * steps, and update advances position and timers once per call. process draws the current frame
 * from those same fields, so update must run between draws for anything to move. Each field read
 * goes through a static accessor that returns the field only when an outside check passes, and 0
 * or null otherwise.
 */
package game.sprite;

import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;

public final class Connection2
implements Source {
    /**
     * Shared by all instances and loaded first in the static initializer, from the first slice of
     * ENCODED_NAMES.
     */
    public static Image instance;
    // Encoded image names, decoded in the static initializer
    private static final short[] ENCODED_NAMES = {1757, 1695,
            1683, 1691, 1692, 1723, 1695, 1683, 1685, 1687, 1757, 1695, 1675, 1702, 1687, 1674, 1670, 1671, 1664, 1687,
            1728, 1686, 1684, 1694, 1683, 1664, 1687, 1756, 1666, 1692, 1685, 744, 682, 678, 686, 681, 654, 682, 678,
            672, 674, 744, 682, 702, 659, 674, 703, 691, 690, 693, 674, 757, 675, 686, 691, 674, 682, 678, 690, 693,
            678, 758, 745, 695, 681, 672, 1610, 1544, 1540, 1548, 1547, 1580, 1544, 1540, 1538, 1536, 1610, 1544, 1564,
            1585, 1536, 1565, 1553, 1552, 1559, 1536, 1623, 1537, 1548, 1553, 1536, 1544, 1540, 1552, 1559, 1540, 1623,
            1611, 1557, 1547, 1538, 2760, 2698, 2694, 2702, 2697, 2734, 2698, 2694, 2688, 2690, 2760, 2698, 2718, 2739,
            2690, 2719, 2707, 2706, 2709, 2690, 2773, 2691, 2702, 2707, 2690, 2698, 2694, 2706, 2709, 2694, 2772, 2761,
            2711, 2697, 2688};
    /**
     * Drawn under a special item while blinkTimer is below 10.
     */
    private static Image baseImage;
    /**
     * Drawn in place of baseImage while blinkTimer is 10 or more.
     */
    private static Image blinkImage;
    private static Image pointImage;
    public int x;
    public int y;
    public int value;
    public int kind;
    public String title;
    private int targetX;
    private int targetY;
    private int velocityX;
    private int velocityY;
    /**
     * Holds 1 for plain movement and 2 after setSize, which arms the hit test on arrival. A value
     * of 0 or below is a countdown that update lowers by 4 per call and that process adds to the
     * drawn y.
     */
    private byte state;
    private int radius;
    private int centerX;
    private int centerY;
    private int angle;
    private int angleStep;
    private int pointCount;
    /**
     * The cos and sin arrays hold absolute offsets, one slot per circle point. pointXs and pointYs
     * hold the resulting screen points. All four have pointCount entries and exist only for
     * special items.
     */
    private int[] cosOffsets;
    private int[] sinOffsets;
    private int[] pointXs;
    private int[] pointYs;
    /**
     * Cycles 0..pointCount-1 in update and picks which circle point process marks.
     */
    private int pointIndex;
    /**
     * Cycles 0..39 in update. process compares it against 10 and 20 to choose images.
     */
    private int blinkTimer;

    static {
        // The four names come from consecutive slices of ENCODED_NAMES (0–30, 31–65, 66–100,
        // 101–135), each decoded by a different decoder with its own key.
        Connection2.instance = loadImage(Game.util.decode(encodedNames(), 0, 31, 1778));
        Connection2.baseImage = loadImage(AmountHelper.decode(encodedNames(), 31, 35, 711));
        Connection2.blinkImage = loadImage(Game.session.world.decode(encodedNames(), 66, 35, 1637));
        Connection2.pointImage = loadImage(Engine.decode(encodedNames(), 101, 35, 2791));
    }

    /**
     * Creates an item that stays where it starts, since targetX and targetY equal the start. It
     * uses state 1, so update skips the rise countdown.
     */
    public Connection2(final int value, final short kind, final short titleId, final int startX, final int startY, final short radius) {
        this.kind = kind;
        this.title = AmountHelper.getLabel(titleId);
        this.targetX = startX;
        this.x = startX;
        this.targetY = startY;
        this.y = startY;
        this.state = 1;
        this.value = value;
        // The circle set-up runs only for special items. For others, radius and the point arrays
        // stay unset.
        if (isSpecial(this)) {
            this.radius = radius;
            this.centerX = BufferUtils.getX(this);
            this.centerY = BinaryStreams.getY(this);
            // With 120 points, angleStep is 360 / 120 = 3 degrees, so the loop below visits 0, 3,
            // …, 357.
            this.pointCount = 120;
            this.angle = 0;
            // The arrays are allocated only when AmountHelper.isEnabled() is false; otherwise they
            // stay null. process reads them only behind the same check.
            if (!AmountHelper.isEnabled()) {
                this.angleStep = 360 / pointCountOf(this);
                this.cosOffsets = new int[pointCountOf(this)];
                this.sinOffsets = new int[pointCountOf(this)];
                this.pointXs = new int[pointCountOf(this)];
                this.pointYs = new int[pointCountOf(this)];
                if (!AmountHelper.isEnabled()) {
                    // Precompute the points of a circle around the center, one per angle step
                    for (int i = 0; i < sinOffsetsOf(this).length; ++i) {
                        // Each offset is radius times the sin or cos value, divided by 1024 and
                        // made non-negative.
                        sinOffsetsOf(this)[i] = Game.util.abs(radiusOf(this) * BinaryStreams.sin(angleOf(this)) / 1024);
                        cosOffsetsOf(this)[i] = Game.util.abs(radiusOf(this) * AmountHelper.cos(angleOf(this)) / 1024);
                        // The offsets are absolute values, so the quadrant decides their signs
                        if (angleOf(this) < 90) {
                            // Screen y grows downward, so angles in the first two quadrants
                            // subtract the sin offset to place the point above the center.
                            pointXsOf(this)[i] = centerXOf(this) + cosOffsetsOf(this)[i];
                            pointYsOf(this)[i] = centerYOf(this) - sinOffsetsOf(this)[i];
                        }
                        else if (angleOf(this) >= 90 && angleOf(this) < 180) {
                            pointXsOf(this)[i] = centerXOf(this) - cosOffsetsOf(this)[i];
                            pointYsOf(this)[i] = centerYOf(this) - sinOffsetsOf(this)[i];
                        }
                        else if (angleOf(this) >= 180 && angleOf(this) < 270) {
                            pointXsOf(this)[i] = centerXOf(this) - cosOffsetsOf(this)[i];
                            pointYsOf(this)[i] = centerYOf(this) + sinOffsetsOf(this)[i];
                        }
                        else {
                            pointXsOf(this)[i] = centerXOf(this) + cosOffsetsOf(this)[i];
                            pointYsOf(this)[i] = centerYOf(this) + sinOffsetsOf(this)[i];
                        }
                        final int currentAngle = angleOf(this);
                        final int step;
                        // The angle advances by angleStep only while the clock check is
                        // non-negative. Otherwise every point is computed at the same angle.
                        if (Game.session.clock.check() >= 0) {
                            step = this.angleStep;
                        }
                        else {
                            step = 0;
                        }
                        this.angle = currentAngle + step;
                    }
                }
            }
        }
    }

    /**
     * Creates an item that first runs the rise countdown, because state is left at 0. It then
     * moves down 5 pixels per update toward destinationY. Horizontal movement is effectively off,
     * because targetX equals startX.
     */
    public Connection2(final short kind, final short titleId, final int originX, final int startY, final int startX, final int destinationY) {
        this.kind = kind;
        this.title = AmountHelper.getLabel(titleId);
        this.x = startX;
        this.y = startY;
        this.targetX = startX;
        this.targetY = destinationY;
        // The shift is arithmetic, so it floors. For example, startX 100 and originX 60 give 40 >>
        // 2 = 10, while a difference of -3 gives -1.
        this.velocityX = startX - originX >> 2;
        this.velocityY = 5;
    }

    private boolean hasSpecialType() {
        // Special items are those whose type maps to group 22.
        return BinaryStreams.groupOf(BufferUtils.getType(this)) == 22;
    }

    /**
     * When the check fails, this returns 0, and update then snaps x straight to targetX.
     */
    private static int velocityXOf(final Connection2 connection2) {
        if (Probe.check() >= 0) {
            return connection2.velocityX;
        }
        return 0;
    }

    private static Image blinkImageOrNull() {
        if (BinaryStreams.check() <= 0) {
            return Connection2.blinkImage;
        }
        return null;
    }

    private static int[] pointXsOf(final Connection2 connection2) {
        if (Game.session.world.phase() > 0) {
            return connection2.pointXs;
        }
        return null;
    }

    /**
     * A result of 0 would size the point arrays at zero and make the 360 / pointCount in the
     * constructor divide by zero.
     */
    private static int pointCountOf(final Connection2 connection2) {
        if (BufferUtils.check() > 0) {
            return connection2.pointCount;
        }
        return 0;
    }

    private static int blinkTimerOf(final Connection2 connection2) {
        if (BinaryStreams.check() < 0) {
            return connection2.blinkTimer;
        }
        return 0;
    }

    /**
     * Returns null without loading when Engine.check() is negative.
     */
    private static Image loadImage(final String name) {
        if (Engine.check() >= 0) {
            return ImageLoader.load(name);
        }
        return null;
    }

    private static int targetXOf(final Connection2 connection2) {
        if (Engine.check() > 0) {
            return connection2.targetX;
        }
        return 0;
    }

    private static int radiusOf(final Connection2 connection2) {
        if (Game.session.world.phase() >= 0) {
            return connection2.radius;
        }
        return 0;
    }

    /**
     * The clock check is taken first, so a non-positive result makes every item behave as plain
     * for that call.
     */
    private static boolean isSpecial(final Connection2 connection2) {
        if (Game.session.clock.check() > 0) {
            return connection2.hasSpecialType();
        }
        return false;
    }

    private static int centerXOf(final Connection2 connection2) {
        if (BinaryStreams.check() < 0) {
            return connection2.centerX;
        }
        return 0;
    }

    /**
     * Returns 0 when the world phase is negative, which update treats as the countdown branch.
     */
    private static byte stateOf(final Connection2 connection2) {
        if (Game.session.world.phase() >= 0) {
            return connection2.state;
        }
        return 0;
    }

    private static int targetYOf(final Connection2 connection2) {
        if (Engine.check() >= 0) {
            return connection2.targetY;
        }
        return 0;
    }

    private static int[] sinOffsetsOf(final Connection2 connection2) {
        if (Game.instance.world.status() >= 0) {
            return connection2.sinOffsets;
        }
        return null;
    }

    private static int pointIndexOf(final Connection2 connection2) {
        if (BufferUtils.check() > 0) {
            return connection2.pointIndex;
        }
        return 0;
    }

    private static short[] encodedNames() {
        if (Probe.check() > 0) {
            return ENCODED_NAMES;
        }
        return null;
    }

    private static int velocityYOf(final Connection2 connection2) {
        if (Game.session.clock.check() >= 0) {
            return connection2.velocityY;
        }
        return 0;
    }

    private static int[] pointYsOf(final Connection2 connection2) {
        if (BinaryStreams.check() < 0) {
            return connection2.pointYs;
        }
        return null;
    }

    private static int angleOf(final Connection2 connection2) {
        if (Game.session.world.phase() >= 0) {
            return connection2.angle;
        }
        return 0;
    }

    private static int[] cosOffsetsOf(final Connection2 connection2) {
        if (Probe.check() > 0) {
            return connection2.cosOffsets;
        }
        return null;
    }

    private static Image baseImageOrNull() {
        if (Game.instance.world.status() >= 0) {
            return Connection2.baseImage;
        }
        return null;
    }

    /**
     * Skips the draw entirely unless BufferUtils.check() is positive.
     */
    private static void drawImage(final Painter painter, final Image image, final int x, final int y, final int anchor) {
        if (BufferUtils.check() > 0) {
            painter.drawImage(image, x, y, anchor);
        }
    }

    private static int centerYOf(final Connection2 connection2) {
        if (BufferUtils.check() >= 0) {
            return connection2.centerY;
        }
        return 0;
    }

    public final void update() {
        // Arrival in state 2 triggers the hit tests instead of moving. The item stays in state 2,
        // so each later update repeats them for as long as it sits on the target.
        if (stateOf(this) == 2 && BufferUtils.getX(this) == targetXOf(this) && BinaryStreams.getY(this) == targetYOf(this)) {
            Game.instance.world.hitTest(Game.session.world.getFocus(), this);
            // When the label's bounds hit this item, the label's carried reference is cleared.
            if (BufferUtils.getBounds(BinaryStreams.getLabel()) != null && Game.session.world.hitTest(BufferUtils.getBounds(BinaryStreams.getLabel()), this)) {
                BinaryStreams.getLabel().carried = null;
            }
        }
        else {
            if (stateOf(this) > 0) {
                // A zero step would never close the gap, so that axis jumps straight to its
                // target. For example, setSize with a distance of 3 gives 3 >> 2 = 0.
                if (velocityXOf(this) == 0) {
                    this.x = targetXOf(this);
                }
                if (velocityYOf(this) == 0) {
                    this.y = targetYOf(this);
                }
                if (BufferUtils.getX(this) != targetXOf(this)) {
                    // For example, moving from x = 10 toward 50 with velocity 10 reaches 20, 30,
                    // 40 and then 50 over four calls.
                    this.x = BufferUtils.getX(this) + velocityXOf(this);
                    // Stop at the target instead of moving past it
                    if ((velocityXOf(this) > 0 && BufferUtils.getX(this) > targetXOf(this)) || (velocityXOf(this) < 0 && BufferUtils.getX(this) < targetXOf(this))) {
                        this.x = targetXOf(this);
                    }
                }
                if (BinaryStreams.getY(this) != targetYOf(this)) {
                    this.y = BinaryStreams.getY(this) + velocityYOf(this);
                    if ((velocityYOf(this) > 0 && BinaryStreams.getY(this) > targetYOf(this)) || (velocityYOf(this) < 0 && BinaryStreams.getY(this) < targetYOf(this))) {
                        this.y = targetYOf(this);
                    }
                }
            }
            else {
                // From 0 the countdown goes -4, -8, -12, -16. At -16 it is below -12, so y moves
                // up 12 and state returns to 1 after four calls.
                this.state = (byte)(stateOf(this) - 4);
                if (stateOf(this) < -12) {
                    this.y = BinaryStreams.getY(this) - 12;
                    this.state = 1;
                }
            }
            if (isSpecial(this)) {
                // Both counters are incremented and then wrapped. pointIndex wraps at pointCount
                // (120 steps) and blinkTimer at 40, so the two cycles drift against each other.
                this.pointIndex = pointIndexOf(this) + 1;
                this.blinkTimer = blinkTimerOf(this) + 1;
                if (blinkTimerOf(this) >= 40) {
                    this.blinkTimer = 0;
                }
                if (pointIndexOf(this) >= pointCountOf(this)) {
                    this.pointIndex = 0;
                }
                // An effect spawns on every tenth point index, which is 12 times per 120-step lap,
                // placed 5 left of and 30 above the item.
                if (pointIndexOf(this) % 10 == 0 && !AmountHelper.isEnabled()) {
                    EffectGraphic.create(114, BufferUtils.getX(this) - 5, BinaryStreams.getY(this) - 30, 1);
                }
            }
        }
    }

    /**
     * Sets the target and a step of a quarter of the current distance on each axis. For example,
     * from y = 80 to 40 the step is -40 >> 2 = -10. It then enters state 2 so that arrival runs
     * the hit tests in update.
     */
    public final void setSize(final int destinationX, final int destinationY) {
        this.targetX = destinationX;
        this.targetY = destinationY;
        this.velocityX = destinationX - BufferUtils.getX(this) >> 2;
        this.velocityY = destinationY - BinaryStreams.getY(this) >> 2;
        this.state = 2;
    }

    /**
     * The special type draws an overlay plus a base image that switches at blinkTimer 10. The
     * marker on the current circle point shows the point image for timer values up to 20 and the
     * type sprite after that.
     */
    public final void process(final Painter painter) {
        // The overlay is drawn 3 pixels right of x, before the base or blink image, so it lies
        // underneath.
        if (isSpecial(this)) {
            drawImage(painter, Game.instance.world.getOverlayImage(), BufferUtils.getX(this) + 3, BinaryStreams.getY(this), 3);
            // While the countdown runs, state is 0 or negative and is added to y, which lifts the
            // image by up to 16 pixels.
            if (stateOf(this) <= 0) {
                if (blinkTimerOf(this) < 10) {
                    drawImage(painter, baseImageOrNull(), BufferUtils.getX(this), BinaryStreams.getY(this) + stateOf(this) + 3, 33);
                }
                else {
                    drawImage(painter, blinkImageOrNull(), BufferUtils.getX(this), BinaryStreams.getY(this) + stateOf(this) + 3, 33);
                }
            }
            else if (blinkTimerOf(this) < 10) {
                drawImage(painter, baseImageOrNull(), BufferUtils.getX(this), BinaryStreams.getY(this) + 3, 33);
            }
            else {
                drawImage(painter, blinkImageOrNull(), BufferUtils.getX(this), BinaryStreams.getY(this) + 3, 33);
            }
            if (!AmountHelper.isEnabled()) {
                // Only the slot equal to pointIndex is drawn, so one marker walks around the
                // circle as update advances pointIndex.
                for (int i = 0; i < sinOffsetsOf(this).length; ++i) {
                    if (pointIndexOf(this) == i) {
                        // The point image shows for blinkTimer 0–20 (21 of the 40 steps), and the
                        // type sprite shows for 21–39.
                        if (blinkTimerOf(this) <= 20) {
                            final Image image;
                            if (Game.session.world.phase() >= 0) {
                                image = Connection2.pointImage;
                            }
                            else {
                                image = null;
                            }
                            drawImage(painter, image, pointXsOf(this)[i], pointYsOf(this)[i] + 3, 33);
                        }
                        else {
                            Game.util.drawSprite(painter, Game.session.world.getSprite(BufferUtils.getType(this)), pointXsOf(this)[i], pointYsOf(this)[i] + 3, 0, 33);
                        }
                    }
                }
            }
        }
        else if (!isSpecial(this)) {
            // The marker image appears only on ticks divisible by 4, so it flickers.
            if (Counter2.getTick() % 4 == 0) {
                drawImage(painter, AmountHelper.getMarkerImage(), BufferUtils.getX(this), BinaryStreams.getY(this) + stateOf(this) + 13, 33);
            }
            if (stateOf(this) <= 0) {
                Game.util.drawSprite(painter, Game.session.world.getSprite(BufferUtils.getType(this)), BufferUtils.getX(this), BinaryStreams.getY(this) + stateOf(this) + 3, 0, 33);
            }
            else {
                Game.util.drawSprite(painter, Game.session.world.getSprite(BufferUtils.getType(this)), BufferUtils.getX(this), BinaryStreams.getY(this) + 3, 0, 33);
            }
            // The 9x6 region at (0,24) of the sheet is drawn 17 pixels above the item while the
            // label's bounds hit it, except during a state-2 move.
            if (BufferUtils.getBounds(BinaryStreams.getLabel()) != null && Game.session.world.hitTest(BufferUtils.getBounds(BinaryStreams.getLabel()), this) && stateOf(this) != 2) {
                final Image sheet = BinaryStreams.getSheet();
                final int markX = BufferUtils.getX(this);
                final int markY = BinaryStreams.getY(this) - 17;
                if (Probe.check() >= 0) {
                    // Anchor 3 matches the MIDP Graphics value HCENTER|VCENTER. The 33 used
                    // elsewhere matches HCENTER|BOTTOM.
                    painter.drawRegion(sheet, 0, 24, 9, 6, 0, markX, markY, 3);
                }
            }
        }
    }

    @Override
    public final int first() {
        return BufferUtils.getX(this);
    }

    @Override
    public final int second() {
        return BinaryStreams.getY(this);
    }

    /**
     * Returns the fixed value 20 regardless of state or type, and fourth does the same.
     */
    @Override
    public final int third() {
        return 20;
    }

    @Override
    public final int fourth() {
        return 20;
    }

    @Override
    public final void reset() {
    }

    /**
     * Always false for every instance.
     */
    @Override
    public final boolean isActive() {
        return false;
    }
}
