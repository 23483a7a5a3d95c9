/*
 * Loads a sprite from a resource or byte array and draws its frames from a shared image. The data
 * holds cells (rectangles inside `image`), frames (lists of parts placing a cell at an offset) and
 * a sequence of frame codes. readResource and readBytes parse through readInto, which for format
 * version 201 or later also splits the sequence into up to 16 groups in `frames`. readWithFormat
 * and readResourceRaw parse the same layout inline without grouping. Every loader sets width and
 * height from the first frame's bounding box, and `image` must be assigned by the caller before
 * draw.
 */
package sprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import board.Codes;
import board.app.Game;
import board.display.Stage;
import game.sprite.Painter;
import game.sprite.SpriteSet;
import main.Memory;
import main.Messages;
import main.Strings;

public final class Screen extends SpriteSet {
	// encoded text, read through Game.decode
	private static final short[] STRING_DATA;
	public Image image;
	public short[] sequence;
	/**
	 * Sixteen slots indexed by the value Codes.slotFor returns; each holds the non-negative codes
	 * read before its closing marker.
	 */
	public short[][] frames;
	public int version;
	public int count;
	/**
	 * Width and height are set by every loader from the first frame only; later frames may extend
	 * past them.
	 */
	public int width;
	public int height;
	/**
	 * draw finds cells by their id byte, while the loaders' size pass indexes this array by
	 * position.
	 */
	private Cell[] cells;
	private Tables[] frameTables;

	static {
		STRING_DATA = new short[] {3287, 3273, 3269, 3272, 3272, 3204, 3274, 3281,
							 3273, 3225, 3204, 1053};
	}

	public Screen() {
		this.frames = new short[16][];
		this.count = 0;
	}

	/**
	 * The layout is a byte cell count, then per cell an id byte and four numbers via
	 * Game.readNumber. Next come a short frame count and, per frame, a byte part count with two
	 * shorts and a cell byte per part. Last are a short sequence length and its codes. An
	 * exception before the sequence returns at once, leaving fields partly filled.
	 */
	private static void readInto(Screen screen, DataInputStream stream) {
		short length;
		short[] pending;
		try {
			// Read as a signed byte, so a count above 127 is negative; the array allocation then
			// throws, and the catch below ends the load.
			byte cellCount = stream.readByte();
			// text of a debug message; it is built but never shown
			new StringBuilder(Game.decode(stringData(), 0, 11, 3236)).append(cellCount);
			Memory.collect();
			screen.cells = new Cell[cellCount];

			for (int i = 0; i < cellCount; i++) {
				Cell cell = new Cell();
				readCells(screen)[i] = cell;
				cell.id = stream.readByte();
				cell.x = (short) Game.readNumber(stream);
				cell.y = (short) Game.readNumber(stream);
				cell.width = (short) Game.readNumber(stream);
				cell.height = (short) Game.readNumber(stream);
			}

			short frameCount = stream.readShort();
			screen.frameTables = new Tables[frameCount];
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;

			for (int i = 0; i < frameCount; i++) {
				Tables frame = new Tables();
				readTables(screen)[i] = frame;
				byte partCount = stream.readByte();
				frame.anchor = new short[partCount];
				frame.extra = new short[partCount];
				frame.data = new byte[partCount];

				for (int j = 0; j < partCount; j++) {
					frame.anchor[j] = stream.readShort();
					frame.extra[j] = stream.readShort();
					frame.data[j] = stream.readByte();
					// the first frame gives the size of the sprite
					if (i == 0) {
						if (minX > frame.anchor[j]) {
							minX = frame.anchor[j];
						}

						if (minY > frame.extra[j]) {
							minY = frame.extra[j];
						}

						// The part's byte is used as a position in cells here, so it must be below
						// the cell count or the load stops with a caught exception.
						if (maxX < frame.anchor[j] + readCells(screen)[frame.data[j]].width) {
							maxX = frame.anchor[j] + readCells(screen)[frame.data[j]].width;
						}

						if (maxY < frame.extra[j] + readCells(screen)[frame.data[j]].height) {
							maxY = frame.extra[j] + readCells(screen)[frame.data[j]].height;
						}

						// The size is minX/minY to maxX/maxY over the first frame's parts. minX
						// and minY start at 0, so the origin is always inside the box; parts at x
						// = -4 and x = 10 with width 6 give width = 16 - (-4) = 20.
						screen.width = maxX - minX;
						screen.height = maxY - minY;
					}
				}
			}

			length = stream.readShort();
			screen.sequence = new short[length];
			// Older data keeps the sequence as a plain list and leaves `frames` untouched.
			if (Utils.formatVersion(screen) < 201) {
				for (int i = 0; i < length; i++) {
					screen.sequence[i] = stream.readShort();
				}
				return;
			}
			// Sized to the whole sequence, so a group can never outgrow it even with no markers.
			pending = new short[length];
		} catch (Exception e) {
			return;
		}

		// text form of the sequence; it is built up but not used further
		String text = Tools.startText();
		int pendingCount = 0;
		boolean hasFrames = false;
		try {
			for (int i = 0; i < length; i++) {
				short code = stream.readShort();
				text = Strings.toText(new StringBuilder().append(text).append(code),
						Codes.token(Game.decode(stringData(), 11, 1, 1073)));
				screen.sequence[i] = code;
				// a negative code closes the frames read so far into an animation slot
				if (code + 500 < 500) {
					// The slot must be 0 to 15, or the write below throws and loading ends with
					// only the earlier groups stored.
					short slot = (short) Codes.slotFor(code + 500);
					screen.frames[slot] = new short[pendingCount];
					System.arraycopy(pending, 0, screen.frames[slot], 0, pendingCount);
					// Resetting starts the next group empty; codes 4, 5, -1 store {4, 5} and leave
					// nothing pending. Codes after the last marker stay in sequence but join no
					// slot.
					pendingCount = 0;
					hasFrames = true;
					continue;
				}

				pending[pendingCount++] = code;
			}

			// hasFrames turns true once a marker has closed a group into a slot. A sequence with
			// no marker is one group, kept in frames[0].
			if (!hasFrames) {
				screen.frames[0] = new short[pendingCount];
				System.arraycopy(pending, 0, screen.frames[0], 0, pendingCount);
				return;
			}

			// Slots no marker filled get the same array object as slot 2, so they share it rather
			// than holding copies.
			for (int i = 0; i < 16; i++) {
				if (screen.frames[i] == null) {
					screen.frames[i] = screen.frames[2];
				}
			}
		} catch (Exception e) {
			// loading stops at the first read error
		}
	}

	private static short[] stringData() {
		return STRING_DATA;
	}

	private static Cell[] readCells(Screen screen) {
		return screen.cells;
	}

	/**
	 * Passes every argument through unchanged to the painter.
	 */
	private static void drawImage(Painter painter, Image image, int x, int y, int width, int height, int transform, int destX, int destY, int anchor) {
		painter.drawRegion(image, x, y, width, height, transform, destX, destY, anchor);
	}

	private static Tables[] readTables(Screen screen) {
		return screen.frameTables;
	}

	/**
	 * Nothing is drawn if no frames are loaded; otherwise frameIndex must lie within frameTables.
	 * Each part's cell is the first with a matching id, found by a linear scan. Any mode other
	 * than -1 to 2 draws nothing.
	 */
	public final void draw(Painter painter, int frameIndex, int x, int y, int mode, int step) {
		if (readTables(this) != null && readTables(this).length != 0) {
			Tables frame = readTables(this)[frameIndex];

			for (int i = 0; i < frame.anchor.length; ++i) {
				byte id = frame.data[i];
				Cell cell = null;

				for (int j = 0; j < readCells(this).length; ++j) {
					if (readCells(this)[j].id == id) {
						cell = readCells(this)[j];
						break;
					}
				}

				// a part whose cell cannot be drawn is skipped
				if (mode == -1) {
					try {
						drawImage(painter, this.image, cell.x, cell.y, cell.width, cell.height, 0,
								x + frame.anchor[i], y + frame.extra[i], 0);
					} catch (Exception e) {
					}
				} else if (mode == 0) {
					try {
						drawImage(painter, this.image, cell.x, cell.y, cell.width, cell.height, 0,
								frame.anchor[i] + x,
								frame.extra[i] + y - (step < 4 && step > 0 ? Messages.getShift() : 0), 0);
					} catch (Exception e) {
					}
				} else if (mode == 1) {
					try {
						drawImage(painter, this.image, cell.x, cell.y, cell.width, cell.height, 2,
								x - frame.anchor[i],
								frame.extra[i] + y - (step < 4 && step > 0 ? Messages.getShift() : 0),
								Stage.getPrefix());
					} catch (Exception e) {
					}
				} else if (mode == 2) {
					try {
						drawImage(painter, this.image, cell.x, cell.y, cell.width, cell.height, 7,
								x - frame.anchor[i],
								frame.extra[i] + y - (step < 4 && step > 0 ? Messages.getShift() : 0),
								Messages.getTitle());
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * If the resource cannot be opened nothing changes. Otherwise the stream is closed after
	 * readInto, which catches its own read errors.
	 */
	public final void readResource(String path) {
		DataInputStream stream;
		try {
			InputStream input = Game.openResource(path);
			stream = new DataInputStream(input);
		} catch (Exception e) {
			return;
		}

		readInto(this, stream);
		try {
			stream.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Parses through readInto like readResource, but from memory, so there is no stream to close.
	 */
	public final void readBytes(byte[] bytes) {
		readInto(this, new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	/**
	 * Format 1 reads cell x and y through Game.readNumber as the other loaders do; any other
	 * format reads them as plain shorts. There is no version check and no grouping, so `frames`
	 * keeps its earlier contents.
	 */
	public final void readWithFormat(byte[] bytes, byte format) {
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
		try {
			byte cellCount = stream.readByte();
			cells = new Cell[cellCount];

			for (int i = 0; i < cellCount; i++) {
				Cell cell = new Cell();
				readCells(this)[i] = cell;
				cell.id = stream.readByte();
				if (format == 1) {
					cell.x = (short) Game.readNumber(stream);
					cell.y = (short) Game.readNumber(stream);
				} else {
					cell.x = stream.readShort();
					cell.y = stream.readShort();
				}
				cell.width = (short) Game.readNumber(stream);
				cell.height = (short) Game.readNumber(stream);
			}

			// A negative count from the short makes the allocation throw, and the catch below ends
			// the load.
			frameTables = new Tables[stream.readShort()];
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;

			for (int i = 0; i < readTables(this).length; i++) {
				Tables frame = new Tables();
				readTables(this)[i] = frame;
				byte partCount = stream.readByte();
				frame.anchor = new short[partCount];
				frame.extra = new short[partCount];
				frame.data = new byte[partCount];

				for (int j = 0; j < partCount; j++) {
					frame.anchor[j] = stream.readShort();
					frame.extra[j] = stream.readShort();
					frame.data[j] = stream.readByte();
					// the first frame gives the size of the sprite
					if (i == 0) {
						if (minX > frame.anchor[j]) {
							minX = frame.anchor[j];
						}

						if (minY > frame.extra[j]) {
							minY = frame.extra[j];
						}

						if (maxX < frame.anchor[j] + readCells(this)[frame.data[j]].width) {
							maxX = frame.anchor[j] + readCells(this)[frame.data[j]].width;
						}

						if (maxY < frame.extra[j] + readCells(this)[frame.data[j]].height) {
							maxY = frame.extra[j] + readCells(this)[frame.data[j]].height;
						}

						width = maxX - minX;
						height = maxY - minY;
					}
				}
			}

			// The whole sequence is stored as read, markers included, with no split into slots.
			sequence = new short[stream.readShort()];
			for (int i = 0; i < sequence.length; i++) {
				sequence[i] = stream.readShort();
			}
		} catch (Exception e) {
			// loading stops at the first read error
		}
	}

	/**
	 * Parses like readWithFormat with format 1, but from a resource, and closes the stream itself.
	 */
	public final void readResourceRaw(String path) {
		DataInputStream stream;
		try {
			InputStream input = Game.openResource(path);
			stream = new DataInputStream(input);
		} catch (Exception e) {
			return;
		}

		try {
			byte cellCount = stream.readByte();
			cells = new Cell[cellCount];

			for (int i = 0; i < cellCount; i++) {
				Cell cell = new Cell();
				readCells(this)[i] = cell;
				cell.id = stream.readByte();
				cell.x = (short) Game.readNumber(stream);
				cell.y = (short) Game.readNumber(stream);
				cell.width = (short) Game.readNumber(stream);
				cell.height = (short) Game.readNumber(stream);
			}

			frameTables = new Tables[stream.readShort()];
			short minX = 0;
			short minY = 0;
			int maxX = 0;
			int maxY = 0;

			for (int i = 0; i < readTables(this).length; i++) {
				Tables frame = new Tables();
				readTables(this)[i] = frame;
				byte partCount = stream.readByte();
				frame.anchor = new short[partCount];
				frame.extra = new short[partCount];
				frame.data = new byte[partCount];

				for (int j = 0; j < partCount; j++) {
					frame.anchor[j] = stream.readShort();
					frame.extra[j] = stream.readShort();
					frame.data[j] = stream.readByte();
					// the first frame gives the size of the sprite
					if (i == 0) {
						if (minX > frame.anchor[j]) {
							minX = frame.anchor[j];
						}

						if (minY > frame.extra[j]) {
							minY = frame.extra[j];
						}

						if (maxX < frame.anchor[j] + readCells(this)[frame.data[j]].width) {
							maxX = frame.anchor[j] + readCells(this)[frame.data[j]].width;
						}

						if (maxY < frame.extra[j] + readCells(this)[frame.data[j]].height) {
							maxY = frame.extra[j] + readCells(this)[frame.data[j]].height;
						}

						width = maxX - minX;
						height = maxY - minY;
					}
				}
			}

			sequence = new short[stream.readShort()];
			for (int i = 0; i < sequence.length; i++) {
				sequence[i] = stream.readShort();
			}
		} catch (Exception e) {
			// loading stops at the first read error
		}
		// Closing is done in its own try, so it runs even after a read error and a failure to
		// close is ignored.
		try {
			stream.close();
		} catch (Exception e) {
		}
	}
}
