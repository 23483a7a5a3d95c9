/*
 * Represents one on-screen button or label with text, an id, an optional argument and optional
 * Tile target, and a position and size. drawLabel paints the node in one of two ways: an icon with
 * an optional marker or focus image and centred text, or a three-part background row (normal or
 * selected image set) with text over it. setLevel switches the row to the wide layout. isReady
 * hit-tests the pointer against the node and records presses, and drawNode sends the node's id and
 * argument to its Tile or to a shared handler. All nodes share six static row images, loaded once
 * when the class initialises.
 */
package game;

import game.sprite.Display2;
import game.sprite.Font;
import board.ui.Styles;
import board.ui.Widgets;
import board.view.Layout;
import javax.microedition.lcdui.Image;
import main.AmountHelper;
import main.BufferUtils;
import main.Painter;

public final class Node2 {

	/**
	 * Set by isReady, and true only after a call that found a press inside the node.
	 */
	public String text;
	public boolean pressed = false;
	public String[] anchorY;

	/**
	 * Passed with id to onEvent by drawNode, and null when a constructor does not take it.
	 */
	public Object argument;
	public int id;
	public boolean centered = false;
	/**
	 * When non-null, drawNode sends events here instead of to AmountHelper's handler.
	 */
	private Tile selector;
	private int textOffset;
	/**
	 * Becomes 1 only through setLevel, which selects the 160-wide row in drawLabel.
	 */
	private int level;
	public boolean enabled = true;
	public int x = 0;
	public int y = 0;
	public int width = Display2.getDefaultWidth();
	public int height = Painter.getValue();
	public Image primaryImage;
	public Image secondaryImage;
	public boolean selected;



	/**
	 * Encoded data for the six image names, which is read only by slicing it, never used directly.
	 * The slices run back to back: 0+23, 23+22, 45+24, 69+23, 92+22 and 114+24, each passed with
	 * its own key to a decode helper.
	 */
	private static final short[] imageNames = {2277, 2215, 2219, 2211, 2212, 2179, 2215, 2219, 2221, 2223, 2277, 2216, 2238, 2212, 2298, 2214, 2223, 2220, 2238, 2276, 2234, 2212, 2221, 2690, 2752, 2764, 2756, 2755, 2788, 2752, 2764, 2762, 2760, 2690, 2767, 2777, 2755, 2717, 2752, 2756, 2761, 2691, 2781, 2755, 2762, 1916, 1854, 1842, 1850, 1853, 1818, 1854, 1842, 1844, 1846, 1916, 1841, 1831, 1853, 1891, 1825, 1850, 1844, 1851, 1831, 1917, 1827, 1853, 1844, 1418, 1480, 1476, 1484, 1483, 1516, 1480, 1476, 1474, 1472, 1418, 1479, 1489, 1483, 1428, 1481, 1472, 1475, 1489, 1419, 1493, 1483, 1474, 963, 897, 909, 901, 898, 933, 897, 909, 907, 905, 963, 910, 920, 898, 989, 897, 901, 904, 962, 924, 898, 907, 640, 706, 718, 710, 705, 742, 706, 718, 712, 714, 640, 717, 731, 705, 670, 733, 710, 712, 711, 731, 641, 735, 705, 712};
	/**
	 * These initializers call getImageNamesOrNull, so the imageNames array must stay declared above them
	 * or it would still be null when they run.
	 */
	private static Image leftImage = loadImage(Config.decode(getImageNamesOrNull(), 0, 23, 2250));
	private static Image middleImage = loadImage(Widgets.decode(getImageNamesOrNull(), 23, 22, 2733));
	private static Image rightImage = loadImage(AmountHelper.decode(getImageNamesOrNull(), 45, 24, 1875));
	private static Image selectedLeftImage = loadImage(Widgets.decode(getImageNamesOrNull(), 69, 23, 1445));
	private static Image selectedMiddleImage = loadImage(Layout.decode(getImageNamesOrNull(), 92, 22, 1004));
	private static Image selectedRightImage = loadImage(Styles.decode(getImageNamesOrNull(), 114, 24, 687));
	
	public String initialized = Config.getEmptyText();



	/**
	 * Like every image getter here, this returns the cached static image when its counter check
	 * passes and null otherwise.
	 */
	private static Image getSelectedLeftImage() {
		return Display2.getLabelCount() >= 0 ? selectedLeftImage : null;
	}
	

	/**
	 * drawLabel uses half of this scaled width to centre text horizontally over an icon.
	 */
	private static int getOffsetOrZero(Image image) {
		return Layout.getCount() >= 0 ? game.sprite.Painter.scaledWidth(image) : 0;
	}

	public Node2(String name, int id) {
		this.text = name;
		this.id = id;
	}
	
	/**
	 * drawLabel uses half of this scaled height, minus 5, as the text's y offset over an icon.
	 */
	private static int getRendererValue(Image image) {
		return Widgets.getState() > 0 ? game.sprite.Painter.scaledHeight(image) : 0;
	}
	private static Tile selectorOf(Node2 scene) {
		return BufferUtils.getCount() > 0 ? scene.selector : null;
	}

	private static int textOffsetOf(Node2 scene) {
		return BufferUtils.getCount() > 0 ? scene.textOffset : 0;
	}

	private static int getLevel(Node2 scene) {
		return Widgets.getState() > 0 ? scene.level : 0;
	}

	public Node2(String name, int id, Object state) {
		this.text = name;
		this.id = id;
		this.argument = state;
	}

	
	private static Image getRightImage() {
		return Layout.getCount() > 0 ? rightImage : null;
	}

	private static Image getLeftImage() {
		return Layout.getCount() >= 0 ? leftImage : null;
	}

	private static Image getMiddleImage() {
		return Counter2.getCount() >= 0 ? middleImage : null;
	}

	/**
	 * Returns null instead of loading when the label count is not positive, so any static image
	 * may be null.
	 */
	private static Image loadImage(String name) {
		return Display2.getLabelCount() > 0 ? game.sprite.Board.loadImageSafe(name) : null;
	}

	private static void drawCell(game.sprite.Painter painter, Image image, int xPosition, int yPosition, int anchor) {
		if (Counter2.getCount() >= 0) {
			painter.drawImage(image, xPosition, yPosition, anchor);
		}
	}

	/**
	 * Uses id 0, which drawNode treats as having no event to dispatch.
	 */
	public Node2(String name, int x, int y) {
		this.text = name;
		this.id = 0;
		this.x = x;
		this.y = y;
	}
	
	private static Image getSelectedMiddleImage() {
		return Painter.getCount() <= 0 ? selectedMiddleImage : null;
	}

	private static short[] getImageNamesOrNull() {
		return Display2.getLabelCount() >= 0 ? imageNames : null;
	}

	/**
	 * Leaves x and y at 0.
	 */
	public Node2(String name,  Tile selector, int id, Object state) {
		this.text = name;
		this.id = id;
		this.selector = selector;
		this.argument = state;
	}

	public Node2(String name, Tile selector, int id, int x, int y) {
		this.text = name;
		this.id = id;
		this.selector = selector;
		this.argument = null;
		this.x = x;
		this.y = y;
	}

	/**
	 * Calls Display2.release first. It then calls Layout.update when the node is enabled and
	 * either has an icon or has non-null text equal to neither the empty text nor
	 * Layout.getText(). Finally, when the id is positive, it dispatches the event.
	 */
	public final void drawNode() {
		Display2.release();
		boolean enabled = Counter2.getCount() > 0 ? this.enabled : false;

		// Because && binds tighter than ||, the parentheses group the three text checks together
		// and set them against the icon check.
		if (enabled && (Display2.getText(this) != null
				&& !BufferUtils.textEquals(Display2.getText(this), Config.getEmptyText())
				&& !BufferUtils.textEquals(Display2.getText(this), Layout.getText())
				|| Widgets.getIcon(this) != null)) {
			Layout.update();
		}

		if (AmountHelper.getId(this) > 0) {
			if (selectorOf(this) != null) {
				Tile tile = selectorOf(this);
				int id = AmountHelper.getId(this);
				Object argument = Painter.getArgument(this);
				if (Styles.getCount() >= 0) {
					tile.onEvent(id, argument);
				}
				// The return keeps the shared handler from also receiving the event once the Tile
				// has taken it.
				return;
			}
			ActionHandler handler = AmountHelper.getHandler();
			int id = AmountHelper.getId(this);
			Object argument = Painter.getArgument(this);
			if (Widgets.getState() > 0) {
				handler.onEvent(id, argument);
			}
		}
	}

	private static Image getSelectedRightImage() {
		return Layout.getCount() >= 0 ? selectedRightImage : null;
	}

	// Draws the end caps and tiles the middle image in 10px steps between them.
	private static void drawRow(Image leftImage, Image middleImage, Image rightImage,
			int x, int y, int width, game.sprite.Painter painter) {
		if (Styles.getCount() > 0) {
			// Example for width 76: middle cells go at x+10 through x+50. The remainder of 6 is
			// drawn as a 6×24 slice at x+60, and the right cap goes at x+66. For width 160, cells
			// run from x+10 to x+140, the remainder is 0, and the cap goes at x+150.
			for (int increment = 10; increment <= width - 20; increment += 10) {
				drawCell(painter, middleImage, x + increment, y, 0);
			}

			int remainder;
			if ((remainder = width % 10) > 0) {
				int xPosition2 = x + width - 10 - remainder;
				if (Widgets.getState() >= 0) {
					painter.drawRegion(middleImage, 0, 0, remainder, 24, 0, xPosition2, y, 0);
				}
			}

			// The caps are drawn after the middle so they cover the tiled area at both ends.
			drawCell(painter, leftImage, x, y, 0);
			drawCell(painter, rightImage, x + width - 10, y, 0);
		}
	}

	public final void drawLabel(game.sprite.Painter painter) {
		// When an icon is set, the method draws only the icon, its marker and text, and returns
		// before the row path.
		if (Widgets.getIcon(this) != null) {
			drawCell(painter, Widgets.getIcon(this), Counter2.getX(this), Counter2.getY(this), 0);

			if (BufferUtils.isSelected(this)) {
				if (Widgets.getFocusIcon(this) == null) {
					if (Painter.isCentered(this)) {
						// When centred, the marker sits 8 pixels right of and 8 pixels below the
						// icon's corner and is drawn with anchor 3.
						drawCell(painter, AmountHelper.getMarkerImage(), Counter2.getX(this) + 8, Counter2.getY(this) + 8, 3);
					} else {
						Image marker = AmountHelper.getMarkerImage();
						int x = Counter2.getX(this);
						// The marker shifts 10 pixels left only when the icon is the same image as
						// Counter2's default icon.
						int shift = Widgets.isSameImage(Widgets.getIcon(this), Counter2.getDefaultIcon()) ? 10 : 0;
						drawCell(painter, marker, x - shift, Counter2.getY(this), 0);
					}
				} else {
					drawCell(painter, Widgets.getFocusIcon(this), Counter2.getX(this), Counter2.getY(this), 0);
				}
			}

			if (Display2.getText(this) != Config.getEmptyText() && Display2.getText(this) != null) {
				// A selected node uses BufferUtils' font and an unselected one uses Layout's font.
				// Both draw at the same spot with anchor 2.
				if (BufferUtils.isSelected(this)) {
					Font font = BufferUtils.getFont();
					String text = Display2.getText(this);
					int x = Counter2.getX(this);
					Widgets.drawString(font, painter, text,
						getOffsetOrZero(Widgets.getIcon(this)) / 2 + x,
						Counter2.getY(this) + getRendererValue(Widgets.getIcon(this)) / 2 - 5, 2);
					return;
				}
				Font font = Layout.getFont();
				String text = Display2.getText(this);
				int x = Counter2.getX(this);
				Widgets.drawString(font, painter, text,
					getOffsetOrZero(Widgets.getIcon(this)) / 2 + x,
					Counter2.getY(this) + getRendererValue(Widgets.getIcon(this)) / 2 - 5, 2);
			}
			return;
		}

		// The background row is skipped when the text is the empty-text reference, but the text
		// below is still drawn.
		if (Display2.getText(this) != Config.getEmptyText()) {
			// The row is 160 wide after setLevel has set level to 1, and 76 wide otherwise.
			int rowWidth = getLevel(this) != 1 ? 76 : 160;
			if (!BufferUtils.isSelected(this)) {
				drawRow(getLeftImage(), getMiddleImage(), getRightImage(), Counter2.getX(this), Counter2.getY(this), rowWidth, painter);
			} else {
				drawRow(getSelectedLeftImage(), getSelectedMiddleImage(), getSelectedRightImage(), Counter2.getX(this), Counter2.getY(this), rowWidth, painter);
			}
		}

		// After setLevel the text anchor is textOffset (80) from x, the middle of a 160 row;
		// otherwise it sits 38 from x, the middle of a 76 row.
		int rightX = getLevel(this) == 1 ? Counter2.getX(this) + textOffsetOf(this) : Counter2.getX(this) + 38;
		// The text sits 7 pixels below the row's top and uses the same font choice by selection as
		// the icon path.
		if (!BufferUtils.isSelected(this)) {
			Widgets.drawString(
				Layout.getFont(),
				painter,
				Display2.getText(this),
				rightX,
				Counter2.getY(this) + 7,
				2
			);
		} else {
			Widgets.drawString(
				BufferUtils.getFont(),
				painter,
				Display2.getText(this),
				rightX,
				Counter2.getY(this) + 7,
				2
			);
		}
	}

	/**
	 * Sets all three values together so the node's width, the drawn row width of 160 and the text
	 * anchor stay consistent.
	 */
	public final void setLevel() {
		this.level = 1;
		this.width = 160;
		this.textOffset = 80;
	}

	public final boolean isReady() {
		// pressed is cleared first so it holds true only when this call finds a press inside the
		// node's area.
		this.pressed = false;
		if (Config.isPointerInside(Counter2.getX(this), Counter2.getY(this), Widgets.getWidth(this), Config.getHeight(this))) {
			if (AmountHelper.isPressed()) {
				this.pressed = true;
			}
			// Even with the pointer inside, the result also needs both Config.getFlag() and
			// Counter2.getReady().
			return Config.getFlag() && Counter2.getReady();
		}
		return false;
	}

}
