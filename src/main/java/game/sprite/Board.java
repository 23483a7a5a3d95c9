/*
 * Static helpers for board drawing and text. They shorten large numbers with scale suffixes, turn
 * a deadline into the seconds left, and load images from a cache, a resource path or raw bytes.
 * They also draw five board cells and a tiled flag strip, and drive the board's flush and dismiss
 * steps through shared static game state. Literal text comes from a short table, sliced by offset
 * and length with a key through decode helpers in other classes and reached via getData. A flag
 * image is loaded once when the class initialises and reused by drawRepeated. Many steps are gated
 * by check values from other classes, which choose between a real result and null or zero.
 */
package game.sprite;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import engine.Session;
import game.sprite.Display2;
import engine.util.StringTools;
import engine.util.TextTable;
import main.AmountHelper;
import main.BinaryStreams;
import main.BufferUtils;
import main.GameMidlet;
import main.GameScreen;

public class Board {
   public static Config Config;
   public static Display2 Display2;
   public static Settings Settings;
   public static Context instance;
   public static Context instance2;
   public static Context data;
   public static Context app;
   public static Context display;
   public static Context screen;
   public static Context engine;
   public static Context game;
   public static Context hud;
   public static Context canvas;
   public static Game view;
   public static Context active;
   public static Game state;
   // The effects, by code
   public static Board2 Registry;
   public static Board2 spriteSheet;
   public static Counter2 counter;
   public static Context defaultItem;
   public static GameState store;
   public static byte anchorY;
   public static String accumulatedX;
   /**
    * Set once by the static initialiser and read only through getFlagImage; it stays null when the
    * count check fails or the cache load throws.
    */
   private static Image flagImage;
   // Encoded string table, read through the various decode helpers
   private static final short[] codes = new short[]{2423, 2357, 2361, 2353, 2358, 2321, 2357, 2361, 2367, 2365, 2423, 2362, 2356, 2361, 2363, 2355, 2422, 2344, 2358, 2367, 2774, 2104, 1023, 2418, 3062, 1646, 897, 1716, 1763, 490, 2755, 1273, 2528, 2533, 2528, 2550, 2559, 2550, 2544, 2535, 651, 654, 651, 669, 660, 669, 667, 652, 1896, 1868, 1856, 1862, 1860, 1906, 1870, 1876, 1875, 1858, 1860, 3194, 3166, 3154, 3156, 3158, 3168, 3164, 3142, 3137, 3152, 3158, 3016, 2975, 514, 2669};

   static {
      // The first 20 table entries give the flag image name; loadImageSafe turns any load failure
      // into null, so class initialisation does not fail on a missing image.
      String name = Config.decodeCharsAt(getData(), 0, 20, 2392);
      Image image;
      if(StringTools.getCount() > 0) {
         image = loadImageSafe(name);
      } else {
         image = null;
      }

      flagImage = image;
   }

   public static int getImageWidth(Image image) {
      // Config.stopGame() runs before the width is read, so any side effect it has happens on
      // every call, even though its result is discarded.
      Config.stopGame();
      return readImageWidth(image);
   }

   // Shortens the value with a scale suffix and up to two fraction digits; negative values get a sign prefix
   public static String formatLong(long value) {
      // Starts as true and is cleared only on the non-negative path; a break out of the block
      // keeps its current value, so the sign prefix is still added at the end.
      boolean negative = true;
      String digits = BinaryStreams.getText(Display2.append(new StringBuilder(), value));
      format: {
         if(value < 0L) {
            value = -value;

            try {
               // The digits are rebuilt from the absolute value so that the slices below index
               // digits only, without a leading sign.
               digits = BinaryStreams.getText(Display2.append(new StringBuilder(), value));
            } catch (Exception e) {
               break format;
            }
         } else {
            negative = false;
         }

         String suffix;
         int length;
         if(value >= 1000000000L) {
            suffix = Resources.decode(getData(), 20, 1, 2740);

            try {
               // length is the digit count of the whole-units part; for 1234567 the millions part
               // is 1, so length is 1 and the two digits after it are "23".
               length = Session.lengthOf(BinaryStreams.getText(Display2.append(new StringBuilder(), value / 1000000000L)));
            } catch (Exception e) {
               break format;
            }
         } else if(value >= 1000000L) {
            suffix = BufferUtils.decode(getData(), 22, 1, 914);

            try {
               length = Session.lengthOf(BinaryStreams.getText(Display2.append(new StringBuilder(), value / 1000000L)));
            } catch (Exception e) {
               break format;
            }
         } else {
            if(value < 1000L) {
               // Values under 1000 skip shortening entirely; a negative one returns here with a
               // prefix from entry 23, not the entry-21 prefix used at the end.
               if(negative) {
                  try {
                     return BinaryStreams.getText(BinaryStreams.append(new StringBuilder(Display2.decode(getData(), 23, 1, 2399)), digits));
                  } catch (Exception e) {
                     break format;
                  }
               }

               return digits;
            }

            suffix = TextTable.decode(getData(), 24, 1, 2973);

            try {
               length = Session.lengthOf(BinaryStreams.getText(Display2.append(new StringBuilder(), value / 1000L)));
            } catch (Exception e) {
               break format;
            }
         }

         int fraction;
         try {
            // Reads the two digits after the whole part as a number: 1500000 gives "50" and
            // 2000000 gives "00", which is 0.
            fraction = BufferUtils.parseInt(AmountHelper.slice(digits, length, 2));
            if(fraction == 0) {
               // A zero fraction drops the decimal part, so 2000000 becomes "2" followed by the
               // millions suffix.
               digits = BinaryStreams.getText(BinaryStreams.append(BinaryStreams.append(new StringBuilder(), AmountHelper.slice(digits, 0, length)), suffix));
               break format;
            }
         } catch (Exception e) {
            break format;
         }

         // A fraction ending in zero keeps only its first digit, so 1500000 becomes "1", a
         // separator from entry 25, "5" and the suffix; 1234567 falls to the else branch and keeps
         // "23".
         if(fraction % 10 == 0) {
            try {
               digits = BinaryStreams.getText(BinaryStreams.append(BinaryStreams.append(BinaryStreams.append(BinaryStreams.append(new StringBuilder(), AmountHelper.slice(digits, 0, length)), AmountHelper.decode(getData(), 25, 1, 1602)), AmountHelper.slice(digits, length, 1)), suffix));
            } catch (Exception e) {
               // the unshortened digits are kept
            }
         } else {
            try {
               digits = BinaryStreams.getText(BinaryStreams.append(BinaryStreams.append(BinaryStreams.append(BinaryStreams.append(new StringBuilder(), AmountHelper.slice(digits, 0, length)), Display2.decode(getData(), 26, 1, 941)), AmountHelper.slice(digits, length, 2)), suffix));
            } catch (Exception e) {
               // the unshortened digits are kept
            }
         }
      }

      String result = digits;
      if(negative) {
         result = BinaryStreams.getText(BinaryStreams.append(new StringBuilder(BufferUtils.decode(getData(), 21, 1, 2069)), digits));
      }

      return result;
   }

   public static String formatTimeLeft(long start, int seconds) {
      // seconds * 1000 is evaluated in int before it is added to the long start, so it stays exact
      // only up to about 2147483 seconds. Example: start 10000, seconds 30 and now 25000 give
      // (30000 + 10000 - 25000) / 1000 = 15. The division truncates, so 500 ms left gives 0.
      long remaining = (seconds * 1000 + start - Session.getTime()) / 1000L;
      // Zero or negative time left returns Config's label prefix instead of a number.
      return remaining <= 0L?Config.getLabelPrefix():Display2.getValueOf(remaining);
   }

   public static Image createImageFromString(String name) {
      // The built path is used only by the fallback below; the cache lookup is made with the bare
      // name.
      String path = BinaryStreams.getText(BinaryStreams.append(Resources.append(new StringBuilder(Display2.decode(getData(), 27, 2, 1691)), Resources.getSeparator()), name));
      Image image = loadImageFromResource(name);
      Image result = image;
      if(image == null) {
         // Keeps the text before the first entry-29 delimiter, splits that on the entry-30
         // delimiter and uses the last piece as the file name under a second prefix.
         String[] parts = StringTools.split(StringTools.split(path, Display2.decode(getData(), 29, 1, 452), 0)[0], Session.decode(getData(), 30, 1, 2796), 0);
         byte[] bytes = Resources.loadBytes(BinaryStreams.getText(BinaryStreams.append(Resources.append(new StringBuilder(StringTools.decode(getData(), 31, 1, 1153)), Resources.getSeparator()), parts[parts.length - 1])));
         result = image;
         // With no bytes, result stays at the null cache result; Image.createImage throws on bytes
         // that do not decode to an image.
         if(bytes != null) {
            int length = bytes.length;
            Image created;
            if(Display2.lastLoaded() > 0) {
               created = Image.createImage(bytes, 0, length);
            } else {
               created = null;
            }

            result = created;
         }
      }

      return result;
   }

   public static void attachFlagIfReady() {
   }

   public static void paintCells(Painter painter) {
      // Five fixed cells: the slot, frame, x, y and tile type arrays must each hold at least five
      // entries.
      for(int cell = 0; cell < 5; ++cell) {
         // A slot id of -1 marks an empty cell; cells that are off screen according to
         // AmountHelper.isVisible are skipped as well.
         if(Resources.getSlotIds()[cell] != -1 && AmountHelper.isVisible(BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell])) {
            // Tile types 0, 1, 2 and 5 draw a single sprite, while the others pass a second sprite
            // and a mode of 2 to drawFrame. A type outside 0 to 10 draws nothing.
            if(Session.getTileTypes()[cell] == 0) {
               BinaryStreams.drawSprite(BinaryStreams.getTileSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell]);
            } else if(Session.getTileTypes()[cell] == 1) {
               BinaryStreams.drawSprite(AmountHelper.getItemSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell]);
            } else if(Session.getTileTypes()[cell] == 2) {
               BinaryStreams.drawSprite(AmountHelper.getEffectSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell]);
            } else if(Session.getTileTypes()[cell] == 3) {
               BufferUtils.drawFrame(AmountHelper.getItemSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, AmountHelper.getEffectSprite());
            } else if(Session.getTileTypes()[cell] == 8) {
               BufferUtils.drawFrame(StringTools.getSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, Display2.getSprite());
            } else if(Session.getTileTypes()[cell] == 4) {
               BufferUtils.drawFrame(Config.getSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, BufferUtils.getSprite());
            } else if(Session.getTileTypes()[cell] == 5) {
               SpriteSet sprite;
               if(Session.getCheckValue() >= 0) {
                  sprite = SpriteSet.shared;
               } else {
                  sprite = null;
               }

               BinaryStreams.drawSprite(sprite, painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell]);
            } else if(Session.getTileTypes()[cell] == 6) {
               BufferUtils.drawFrame(AmountHelper.getItemSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, BinaryStreams.getTileSprite());
            } else if(Session.getTileTypes()[cell] == 7) {
               BufferUtils.drawFrame(BinaryStreams.getMarkerSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, Display2.getSprite());
            } else if(Session.getTileTypes()[cell] == 9) {
               BufferUtils.drawFrame(BinaryStreams.getBadgeSprite(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, Display2.getSprite());
            } else if(Session.getTileTypes()[cell] == 10) {
               BufferUtils.drawFrame(Display2.getTitle(), painter, Resources.getFrames()[cell], BufferUtils.getXs()[cell], BinaryStreams.getYs()[cell], 2, Display2.getSprite());
            }
         }
      }

   }

   // Tiles the flag image horizontally from x across the given width
   public static void drawRepeated(Painter painter, int x, int y, int width) {
      // Integer division floors, so the loop draws one extra copy to cover the leftover width; the
      // image width is the step between copies, and a zero width makes this division throw.
      int count = width / readImageWidth(getFlagImage());

      // Example: width 100 and image width 30 give count 3, so four copies are drawn at x, x+30,
      // x+60 and x+90, and the last one overruns the width.
      for(int n = 0; n < count + 1; ++n) {
         Image image = getFlagImage();
         int left = readImageWidth(getFlagImage()) * n + x;
         if(Config.getCheckValue() > 0) {
            painter.drawImage(image, left, y, 0);
         }
      }

   }

   public static void flushBoard(boolean resetIndex) {
      // The first branch is a staged sequence kept in the status flags. The first call sets flag 0
      // and starts level 0; the next sets flag 2 and starts level 2. After both are set, each call
      // loads the data named by entries 48 to 58. Because each flag is set before Session.advance,
      // a repeat call moves on to the next stage.
      if(StringTools.matches(Display2.getFlagState(), Config.getActiveItem())) {
         if(BinaryStreams.getStatus() == null) {
            // Message code 8885 is shown when the named data is missing and 9000 when it loads;
            // the same pair is used at the later stage.
            if(Resources.loadBytes(Resources.decode(getData(), 59, 11, 3123)) == null) {
               Resources.showMessage(BufferUtils.getErrorMessage(), 8885);
               return;
            }

            Resources.showMessage(Resources.getDefaultMessage(), 9000);
            return;
         }

         if(BinaryStreams.getStatus()[0]) {
            if(!BinaryStreams.getStatus()[2]) {
               BinaryStreams.getStatus()[2] = true;
               GameState.level = 2;
               StringTools.reset();
               int selected = StringTools.getSelectedIndex();
               // Publishes the chosen value on GameMidlet before the text is shown and the session
               // is advanced.
               GameMidlet.instance = StringTools.getValues()[selected];
               Resources.showText(Config.decodeCharsAt(getData(), 40, 8, 760), selected);
               Session.advance();
               return;
            }

            if(Resources.loadBytes(AmountHelper.decode(getData(), 48, 11, 1825)) == null) {
               Resources.showMessage(BufferUtils.getErrorMessage(), 8885);
               return;
            }

            Resources.showMessage(Resources.getDefaultMessage(), 9000);
            return;
         }

         BinaryStreams.getStatus()[0] = true;
         GameState.level = 0;
         StringTools.reset();
         int selected = StringTools.getSelectedIndex();
         GameMidlet.instance = StringTools.getValues()[selected];
         Resources.showText(StringTools.decode(getData(), 32, 8, 2451), selected);
         Session.advance();
      } else {
         AmountHelper.setMessage(Config.getBackground());
         AmountHelper.setMessage(Config.getBanner());
         GameState.busy = false;
         // A ready session stops here with the error message; World.loaded, the screen and the
         // layout stay as they were.
         if(Session.isReady()) {
            Resources.showMessage(BufferUtils.getErrorMessage(), 8885);
            return;
         }

         World.loaded = false;
         // With a pending screen, the session screen is shown and the current world kept;
         // otherwise a fresh World replaces GameScreen.world.
         if(AmountHelper.getPendingScreen() != null) {
            BufferUtils.show(Session.getScreen());
         } else {
            GameScreen.world = new World();
         }

         // The level table is indexed by the selected index, which must lie within the table.
         World.layout = Config.getLevelTable()[StringTools.getSelectedIndex()];
         // A changed flag state resets the screen and counter; a matching one restarts, marks the
         // game active and stores the session state as the flag state again.
         if(Display2.getFlagState() != Session.getState()) {
            BufferUtils.resetScreen();
            GameState.counter = 0;
         } else {
            StringTools.restart();
            GameState.active = true;
            Display2.setFlagState(Session.getState());
         }

         Hud.visible = false;
         if(resetIndex) {
            GameState.index = 0;
            return;
         }
      }

   }

   public static int readImageHeightOrWidth(Image image) {
      int size;
      // A stopGame() result of 5 selects the height; any other result selects the width.
      if(Config.stopGame() == 5) {
         size = readImageHeight(image);
      } else {
         size = readImageWidth(image);
      }

      return size;
   }

   public static Image loadImageSafe(String path) {
      Image fallback = null;

      Image image;
      try {
         // Any exception from the cache becomes null, so callers test for null rather than catch.
         image = loadImageFromResource(path);
      } catch (Exception e) {
         image = fallback;
      }

      return image;
   }

   public static void openLink() {
      try {
         GameMidlet midlet = AmountHelper.getMidlet();
         String url = Session.getLink();
         boolean handled;
         if(Config.getCheckValue() >= 0) {
            handled = midlet.platformRequest(url);
         } else {
            handled = false;
         }
      } catch (ConnectionNotFoundException e) {
         // Only a ConnectionNotFoundException is caught; other runtime exceptions from
         // platformRequest propagate to the caller.
         if(Session.getCheckValue() >= 0) {
            e.printStackTrace();
         }

      }

   }

   /**
    * Follows the else branch of flushBoard but builds no world. Unless a ready session returns
    * early, it ends by showing the session screen.
    */
   public static void dismissBoard(boolean resetIndex) {
      AmountHelper.setMessage(Config.getBackground());
      AmountHelper.setMessage(Config.getBanner());
      if(Session.isReady()) {
         BufferUtils.show(Session.getScreen());
         Resources.showMessage(BufferUtils.getErrorMessage(), 8885);
         return;
      }

      if(Display2.getFlagState() != Session.getState()) {
         // The menu screen is shown when the flag state differs from the session state. The
         // session screen shown at the end then follows it.
         BufferUtils.show((Object)AmountHelper.getMenuScreen());
      } else {
         StringTools.restart();
      }

      Hud.visible = false;
      if(resetIndex) {
         GameState.index = 0;
      }

      BufferUtils.show(Session.getScreen());
   }

   private static int readImageWidth(Image image) {
      int width;
      // Returns 0 instead of reading the image when the check value is not positive, so the tiling
      // and frame code above then divide by 0.
      if(Session.getCheckValue() > 0) {
         width = image.getWidth();
      } else {
         width = 0;
      }

      return width;
   }

   public static Image createImageInternal(String name) {
      // Image.createImage(String) loads a resource from the application's own package, prefixed
      // here by table entries 70 and 71.
      String path = BinaryStreams.getText(BinaryStreams.append(Resources.append(new StringBuilder(Config.decodeCharsAt(getData(), 70, 2, 3047)), Resources.getSeparator()), name));
      Image image = null;

      try {
         Image loaded;
         if(StringTools.getCount() >= 0) {
            loaded = Image.createImage(path);
         } else {
            loaded = null;
         }

         image = loaded;
      } catch (Exception e) {
         // a missing or broken image yields null
      }

      return image;
   }

   public static void pollLoop() {
      // Blocks the calling thread, checking once per second; an interrupt is printed at most and
      // does not end the wait.
      while(Resources.isBusy()) {
         try {
            BufferUtils.sleep(1000L);
         } catch (InterruptedException e) {
            if(BufferUtils.getCheckValue() < 0) {
               e.printStackTrace();
            }
         }
      }

   }

   public static long currentTime() {
      return Session.getTime();
   }

   public static Frame loadText(String name) {
      AnimationDef def = Session.findAnimation(name, BufferUtils.getAnimationSet());
      Frame animation = null;
      if(BufferUtils.getImage(def) != null) {
         // frame count, at least one
         int count = readImageHeight(BufferUtils.getImage(def)) / BinaryStreams.getFrameHeight(def);
         if(count <= 0) {
            count = 1;
         }

         // The frame width is the whole image width, so frames are stacked vertically in the
         // sheet.
         animation = new Frame(BufferUtils.getImage(def), readImageWidth(BufferUtils.getImage(def)), count);
      }

      return animation;
   }

   public static int countValues() {
      // Splits the trimmed settings on the entry-72 delimiter and each entry on the entry-73
      // delimiter, but the result is not derived from them.
      String[] entries = StringTools.split(BinaryStreams.trim(AmountHelper.getSettings()), BufferUtils.decode(getData(), 72, 1, 558), 0);

      for(int i = 0; i < entries.length - 2; ++i) {
         StringTools.split(BinaryStreams.trim(entries[i]), Display2.decode(getData(), 73, 1, 2647), 0);
      }

      return -1;
   }

   private static int readScaledImageHeight(Image image) {
      int size;
      if(Resources.getCheckValue() > 0) {
         size = Painter.scaledHeight(image);
      } else {
         size = 0;
      }

      return size;
   }

   private static int readImageHeight(Image image) {
      int height;
      if(Resources.getCheckValue() >= 0) {
         height = image.getHeight();
      } else {
         height = 0;
      }

      return height;
   }

   private static Image loadImageFromResource(String path) {
      Image image;
      if(StringTools.getCount() > 0) {
         image = ImageCache.load(path);
      } else {
         image = null;
      }

      return image;
   }

   /**
    * Callers slice the table by (offset, length) with a key: 0 for 20 entries, single entries from
    * 20 to 31, 8 entries from 32 and from 40, 11 from 48 and from 59, 2 from 70, and single
    * entries at 72 and 73. A negative lastLoaded yields null instead of the table.
    */
   private static short[] getData() {
      short[] table;
      if(Display2.lastLoaded() >= 0) {
         table = codes;
      } else {
         table = null;
      }

      return table;
   }

   private static Image getFlagImage() {
      Image image;
      // Returns the image only while lastLoaded is positive; otherwise callers receive null.
      if(Display2.lastLoaded() > 0) {
         image = flagImage;
      } else {
         image = null;
      }

      return image;
   }
}
