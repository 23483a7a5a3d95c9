/*
 * Tracks touch scrolling and item selection for a list laid out vertically or horizontally. start
 * records the view rectangle and item size and computes a vertical scroll bound. advance is then
 * called once per input step: it starts tracking on a press inside the view, drags the target and
 * shown positions with the pointer, selects an item on a tap or a long hold, and sets a fling
 * speed on release. refresh applies and decays that fling and eases the shown position toward the
 * target in sixteenth steps. Most positions are read back through static calls on other classes
 * that take this frame.
 */
package game;

import engine.Geometry;
import engine.list.Gate;
import engine.list.ListState;
import engine.util.Guard;

public final class Frame2
{
	/**
	 * Scroll positions that drag, fling and setCursor aim for; they are clamped to zero at the low
	 * end and to the bound that Limits.getMax or GameScreen.getMaxX reports at the high end.
	 */
	public int	targetX;
	public int	targetY;
	/**
	 * Displayed scroll positions; while dragging past either end they move at half the pointer's
	 * speed.
	 */
	public int	shownX;
	public int	shownY;
	/**
	 * Distance to the target, multiplied by 4 in refresh; the fraction fields keep the sub-step
	 * remainder below 16.
	 */
	public int	gapX;
	public int	gapY;
	public int	fractionX;
	public int	fractionY;
	public int	width;
	public int	height;
	public int	maxX;
	public int	maxY;
	public boolean	pressed;
	/**
	 * Index of the chosen item, or -1 when nothing is chosen; every new press resets it to -1.
	 */
	public int	selected;
	public int	itemSize;
	private int	left;
	private int top;
	/**
	 * Number of advance calls made during the current press; more than five counts as a hold.
	 */
	private int holdCount;
	/**
	 * Pointer coordinate at the start of the press; -1000 once an item has been picked for this
	 * press.
	 */
	private int pressPosition;
	/**
	 * The last three pointer coordinates along the scroll axis, with index 0 newest; release sums
	 * their differences to estimate speed.
	 */
	private int[]		samples				= new int[3];
	/**
	 * True when the current press began while a fling was still running, so that press only stops
	 * the motion and never selects.
	 */
	private boolean stoppingFling;
	/**
	 * Scroll speed in hundredths of a pixel per refresh call; its sign is opposite to the finger's
	 * motion.
	 */
	private int flingSpeed;
	private int columns;
	private boolean vertical = true;

	/**
	 * Each helper below returns its field only when the named external check passes, and otherwise
	 * returns false, zero or null.
	 */
	private static boolean isStoppingFling(Frame2 frame) {
		return Counter2.getX() >= 0 && frame.stoppingFling;
	}

	private static int[] samplesOrNull(Frame2 frame) {
		return Geometry.check() >= 0 ? frame.samples : null;
	}

	private static int pressPositionOrZero(Frame2 frame) {
		return main.GameScreen.check() >= 0 ? frame.pressPosition : 0;
	}

	private static int columnsOrZero(Frame2 frame) {
		return Counter2.getX() >= 0 ? frame.columns : 0;
	}

	private static int flingSpeedOrZero(Frame2 frame) {
		return Limits.check() >= 0 ? frame.flingSpeed : 0;
	}

	private static boolean isVertical(Frame2 frame) {
		return main.GameScreen.check() >= 0 && frame.vertical;
	}

	private static int topOrZero(Frame2 frame) {
		return Guard.value() > 0 ? frame.top : 0;
	}

	private static int holdCountOrZero(Frame2 frame) {
		return Gate.value() > 0 ? frame.holdCount : 0;
	}

	private static int leftOrZero(Frame2 frame) {
		return Counter2.getX() >= 0 ? frame.left : 0;
	}

	public final AdvanceResult advance() {
		AdvanceResult result;
		// Both branches share one structure: press, drag, then release. Only the axis, the bound
		// and the accessors differ, so a change to one branch usually needs the same change in the
		// other.
		if (Frame2.isVertical(this)) {
			// vertical: the pointer's Y coordinate drives the scroll
			int x = Frame2.leftOrZero(this);
			int y = Frame2.topOrZero(this);
			int width = Geometry.getWidth(this);
			int height = main.TouchInput.getHeight(this);
			if (main.Touch.isDown()) {
				// A new press counts only if no press is already active and the pointer lies
				// inside the view rectangle. Filling every sample with the same coordinate keeps
				// the first release speed at zero.
				if (!ListState.isPressed(this) && Geometry.isPointerInside(x, y, width, height)) {
					// press inside the view: start tracking the pointer
					for (int index = 0; index < Frame2.samplesOrNull(this).length; index++) {
						Frame2.samplesOrNull(this)[index] = main.GameScreen.getPointerY();
					}
					pressPosition = main.GameScreen.getPointerY();
					pressed = true;
					selected = -1;
					// A nonzero fling at touch-down marks this press as one that stops the scroll;
					// the fling itself is cleared at once.
					stoppingFling = Frame2.flingSpeedOrZero(this) != 0;
					flingSpeed = 0;
				} else if (ListState.isPressed(this)) {
					holdCount = Frame2.holdCountOrZero(this) + 1;
					// held in place for more than five calls: select the item under the pointer
					if (Frame2.holdCountOrZero(this) > 5
							&& Frame2.pressPositionOrZero(this) == main.GameScreen.getPointerY()
							&& !Frame2.isStoppingFling(this)) {
						// Setting -1000 keeps both the hold check and the tap check on release
						// from firing again for this press, unless the pointer lies within 20 of
						// -1000.
						pressPosition = -1000;
						if (Frame2.columnsOrZero(this) > 1) {
							// Grid pick, worked through: with scroll 120, pointer 250, top 50 and
							// item size 40, row = 320/40 = 8. With columns 3 and column
							// (0+90-10)/40 = 2, selected = 8*3+2 = 26.
							int row = (main.TouchInput.getScrollY(this) + main.GameScreen.getPointerY() - y)
									/ ListState.getItemSize(this);
							int column = (main.TouchInput.getScrollX(this) + main.TouchInput.getX() - x)
									/ ListState.getItemSize(this);
							selected = row * Frame2.columnsOrZero(this) + column;
						} else {
							selected = (main.TouchInput.getScrollY(this) + main.GameScreen.getPointerY() - y)
									/ ListState.getItemSize(this);
						}
					}
					int delta;
					// delta is measured against the newest sample before the history shifts, so it
					// is the movement since the previous call. Any movement cancels a pending
					// selection.
					if ((delta = main.GameScreen.getPointerY() - Frame2.samplesOrNull(this)[0]) != 0
							&& ListState.getSelected(this) != -1) {
						selected = -1;
					}
					// Shifting from the top down keeps older values from being overwritten before
					// they are copied.
					for (int index = Frame2.samplesOrNull(this).length - 1; index > 0; index--) {
						int[] history;
						(history = Frame2.samplesOrNull(this))[index] = history[index - 1];
					}
					Frame2.samplesOrNull(this)[0] = main.GameScreen.getPointerY();
					targetY = main.TouchInput.getScrollY(this) - delta;
					if (main.TouchInput.getScrollY(this) < 0) {
						targetY = 0;
					}
					if (main.TouchInput.getScrollY(this) > Limits.getMax(this)) {
						targetY = Limits.getMax(this);
					}
					// past either end the display follows at half speed
					int step;
					// Example: a delta of 10 moves the shown position by 10 within range, but by 5
					// when Counter2.getPosition is below 0 or above the bound.
					if (Counter2.getPosition(this) >= 0) {
						step = delta;
						if (Counter2.getPosition(this) > Limits.getMax(this)) {
							step = delta / 2;
						}
					} else {
						step = delta / 2;
					}
					shownY = Counter2.getPosition(this) - step;
				}
			}
			boolean handled = false;
			if (Limits.isReleased()) {
				handled = false;
				// Release only acts on a tracked press, and it always ends the press and clears
				// the hold count.
				if (ListState.isPressed(this)) {
					int pointer = main.GameScreen.getPointerY();
					int last = Frame2.samplesOrNull(this)[0];
					main.Status.isLocked = false;
					// A tap needs less than 20 pixels of movement both since the last sample and
					// since the press start; the item under the pointer then becomes selected and
					// handled is true.
					if (Geometry.abs(pointer - last) < 20
							&& Geometry.abs(main.GameScreen.getPointerY() - Frame2.pressPositionOrZero(this)) < 20
							&& !Frame2.isStoppingFling(this)) {
						flingSpeed = 0;
						targetY = Counter2.getPosition(this);
						pressPosition = -1000;
						if (Frame2.columnsOrZero(this) > 1) {
							int row = (main.TouchInput.getScrollY(this) + main.GameScreen.getPointerY() - y)
									/ ListState.getItemSize(this);
							int column = (main.TouchInput.getScrollX(this) + main.TouchInput.getX() - x)
									/ ListState.getItemSize(this);
							selected = row * Frame2.columnsOrZero(this) + column;
						} else {
							selected = (main.TouchInput.getScrollY(this) + main.GameScreen.getPointerY() - y)
									/ ListState.getItemSize(this);
						}
						holdCount = 0;
						handled = true;
					} else if (ListState.getSelected(this) == -1 || Frame2.holdCountOrZero(this) <= 5) {
						if (ListState.getSelected(this) == -1 && !Frame2.isStoppingFling(this)) {
							if (Counter2.getPosition(this) < 0) {
								targetY = 0;
								handled = false;
							} else if (Counter2.getPosition(this) > Limits.getMax(this)) {
								targetY = Limits.getMax(this);
								handled = false;
							} else {
								// fling speed from the motion over the last pointer samples
								int motion;
								int speed;
								// The three differences telescope to pointer minus samples[2]. For
								// example, 150 - 130 = 20 exceeds 10, so speed is 10 and
								// flingSpeed becomes -1000.
								if ((motion = main.GameScreen.getPointerY() - Frame2.samplesOrNull(this)[0]
										+ (Frame2.samplesOrNull(this)[0] - Frame2.samplesOrNull(this)[1])
										+ (Frame2.samplesOrNull(this)[1] - Frame2.samplesOrNull(this)[2])) > 10) {
									speed = 10;
								} else if (motion < -10) {
									speed = -10;
								} else {
									speed = 0;
								}
								flingSpeed = -speed * 100;
								handled = false;
							}
						} else {
							handled = false;
						}
					} else {
						// A hold that already selected an item finishes as handled without
						// flinging.
						holdCount = 0;
						handled = true;
					}
					pressed = false;
					holdCount = 0;
					main.Status.isLocked = false;
				}
			}
			(result = new AdvanceResult()).selectedIndex = ListState.getSelected(this);
			result.handled = handled;
			result.pressed = ListState.isPressed(this);
		} else {
			// horizontal: the pointer's X coordinate drives the scroll
			int x = Frame2.leftOrZero(this);
			int y = Frame2.topOrZero(this);
			int width = Geometry.getWidth(this);
			int height = main.TouchInput.getHeight(this);
			if (main.Touch.isDown()) {
				if (!ListState.isPressed(this) && Geometry.isPointerInside(x, y, width, height)) {
					for (int index = 0; index < Frame2.samplesOrNull(this).length; index++) {
						Frame2.samplesOrNull(this)[index] = main.TouchInput.getX();
					}
					pressPosition = main.TouchInput.getX();
					pressed = true;
					selected = -1;
					stoppingFling = Frame2.flingSpeedOrZero(this) != 0;
					flingSpeed = 0;
				} else if (ListState.isPressed(this)) {
					holdCount = Frame2.holdCountOrZero(this) + 1;
					if (Frame2.holdCountOrZero(this) > 5
							&& Frame2.pressPositionOrZero(this) == main.TouchInput.getX()
							&& !Frame2.isStoppingFling(this)) {
						pressPosition = -1000;
						selected = (main.TouchInput.getScrollX(this) + main.TouchInput.getX() - x)
								/ ListState.getItemSize(this);
					}
					int delta;
					// Same drag rule as the vertical branch: horizontal movement clears any
					// pending selection.
					if ((delta = main.TouchInput.getX() - Frame2.samplesOrNull(this)[0]) != 0
							&& ListState.getSelected(this) != -1) {
						selected = -1;
					}
					for (int index = Frame2.samplesOrNull(this).length - 1; index > 0; index--) {
						int[] history;
						(history = Frame2.samplesOrNull(this))[index] = history[index - 1];
					}
					Frame2.samplesOrNull(this)[0] = main.TouchInput.getX();
					targetX = main.TouchInput.getScrollX(this) - delta;
					if (main.TouchInput.getScrollX(this) < 0) {
						targetX = 0;
					}
					if (main.TouchInput.getScrollX(this) > main.GameScreen.getMaxX(this)) {
						targetX = main.GameScreen.getMaxX(this);
					}
					int step;
					if (ListState.getOffset(this) >= 0) {
						step = delta;
						if (ListState.getOffset(this) > main.GameScreen.getMaxX(this)) {
							step = delta / 2;
						}
					} else {
						step = delta / 2;
					}
					shownX = ListState.getOffset(this) - step;
				}
			}
			boolean handled = false;
			if (Limits.isReleased()) {
				handled = false;
				if (ListState.isPressed(this)) {
					int pointer = main.TouchInput.getX();
					int last = Frame2.samplesOrNull(this)[0];
					main.Status.isLocked = false;
					if (Geometry.abs(pointer - last) < 20
							&& Geometry.abs(main.TouchInput.getX() - Frame2.pressPositionOrZero(this)) < 20
							&& !Frame2.isStoppingFling(this)) {
						flingSpeed = 0;
						targetX = ListState.getOffset(this);
						pressPosition = -1000;
						selected = (main.TouchInput.getScrollX(this) + main.TouchInput.getX() - x)
								/ ListState.getItemSize(this);
						holdCount = 0;
						handled = true;
					} else if (ListState.getSelected(this) != -1 && Frame2.holdCountOrZero(this) > 5) {
						holdCount = 0;
						handled = true;
					} else if (ListState.getSelected(this) == -1 && !Frame2.isStoppingFling(this)) {
						if (ListState.getOffset(this) < 0) {
							targetX = 0;
							handled = false;
						} else if (ListState.getOffset(this) > main.GameScreen.getMaxX(this)) {
							targetX = main.GameScreen.getMaxX(this);
							handled = false;
						} else {
							int motion;
							int speed;
							// Same telescoped estimate as the vertical branch: more than 10 pixels
							// either way gives a speed of ±10, and anything else gives zero.
							if ((motion = main.TouchInput.getX() - Frame2.samplesOrNull(this)[0]
									+ (Frame2.samplesOrNull(this)[0] - Frame2.samplesOrNull(this)[1])
									+ (Frame2.samplesOrNull(this)[1] - Frame2.samplesOrNull(this)[2])) > 10) {
								speed = 10;
							} else {
								speed = -10;
								if (motion >= -10) {
									speed = 0;
								}
							}
							flingSpeed = -speed * 100;
							handled = false;
						}
					} else {
						handled = false;
					}
					pressed = false;
					holdCount = 0;
					main.Status.isLocked = false;
				}
			}
			(result = new AdvanceResult()).selectedIndex = ListState.getSelected(this);
			result.handled = handled;
			result.pressed = ListState.isPressed(this);
		}
		return result;
	}

	/**
	 * Centres an item at the given position in the view. For example, position 400, view height
	 * 300 and item size 40 give 400 - 130 = 270.
	 */
	public final void setCursor(int position) {
		if (Frame2.isVertical(this)) {
			targetY = position
					- (main.TouchInput.getHeight(this) - ListState.getItemSize(this)) / 2;
			if (main.TouchInput.getScrollY(this) < 0) {
				targetY = 0;
			}
			if (main.TouchInput.getScrollY(this) > Limits.getMax(this)) {
				targetY = Limits.getMax(this);
			}
		} else {
			targetX = position
					- (Geometry.getWidth(this) - ListState.getItemSize(this)) / 2;
			if (main.TouchInput.getScrollX(this) < 0) {
				targetX = 0;
			}
			if (main.TouchInput.getScrollX(this) > main.GameScreen.getMaxX(this)) {
				targetX = main.GameScreen.getMaxX(this);
			}
		}
	}

	public final void start(int count, int itemSize, int x, int y, int width, int height) {
		left = x;
		top = y;
		this.itemSize = itemSize;
		this.width = width;
		this.height = height;
		// start always selects a vertical, single-column layout.
		vertical = true;
		columns = 1;
		// Example: 10 items of 40 in a 300-pixel view give 100. The bound becomes 0 when
		// Limits.getMax reports a negative value, as with 5 items (200 - 300).
		maxY = count * itemSize - height;
		if (Limits.getMax(this) < 0) {
			maxY = 0;
		}
		main.GameScreen.getMaxX(this);
	}

	public final void refresh() {
		// keep scrolling by the fling speed, which decays each call
		if (Frame2.flingSpeedOrZero(this) != 0 && !ListState.isPressed(this)) {
			if (Frame2.isVertical(this)) {
				targetY = main.TouchInput.getScrollY(this)
						+ Frame2.flingSpeedOrZero(this) / 100;
				if (main.TouchInput.getScrollY(this) < 0) {
					targetY = 0;
				} else if (main.TouchInput.getScrollY(this) > Limits.getMax(this)) {
					targetY = Limits.getMax(this);
				} else {
					shownY = main.TouchInput.getScrollY(this);
				}
			} else {
				targetX = main.TouchInput.getScrollX(this)
						+ Frame2.flingSpeedOrZero(this) / 100;
				if (main.TouchInput.getScrollX(this) < 0) {
					targetX = 0;
				} else if (main.TouchInput.getScrollX(this) > main.GameScreen.getMaxX(this)) {
					targetX = main.GameScreen.getMaxX(this);
				} else {
					shownX = main.TouchInput.getScrollX(this);
				}
			}
			// Speed keeps 90 percent per call (1000 becomes 900, then 810) and becomes zero once
			// its magnitude drops below 100.
			flingSpeed = Frame2.flingSpeedOrZero(this) * 9 / 10;
			if (Frame2.flingSpeedOrZero(this) < 100 && Frame2.flingSpeedOrZero(this) > -100) {
				flingSpeed = 0;
			}
		}
		// move the shown position toward the target, carrying the remainder in 1/16 steps
		if (ListState.getOffset(this) != main.TouchInput.getScrollX(this)
				&& !ListState.isPressed(this)) {
			// Subtraction binds tighter than <<, so the gap is (target - shown) times 4.
			gapX = main.TouchInput.getScrollX(this) - ListState.getOffset(this) << 2;
			int fraction = main.TouchInput.getFractionX(this);
			int step;
			if (Limits.check() >= 0) {
				step = gapX;
			} else {
				step = 0;
			}
			fractionX = fraction + step;
			// The whole part of the fraction, in sixteenths, moves the shown position and the low
			// four bits are kept. For example, a fraction of 40 moves it by 2 and carries 8.
			shownX = ListState.getOffset(this)
					+ (main.TouchInput.getFractionX(this) >> 4);
			fractionX = main.TouchInput.getFractionX(this) & 0xf;
		}
		if (Counter2.getPosition(this) != main.TouchInput.getScrollY(this)
				&& !ListState.isPressed(this)) {
			// Same easing on the vertical axis, reading position and fraction through Counter2.
			gapY = main.TouchInput.getScrollY(this) - Counter2.getPosition(this) << 2;
			int fraction = Counter2.getFraction(this);
			int step;
			if (main.TouchInput.check() < 0) {
				step = gapY;
			} else {
				step = 0;
			}
			fractionY = fraction + step;
			shownY = Counter2.getPosition(this)
					+ (Counter2.getFraction(this) >> 4);
			fractionY = Counter2.getFraction(this) & 0xf;
		}
	}
}
