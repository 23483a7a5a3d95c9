package game.sprite;

import javax.microedition.lcdui.Image;
import main.BufferUtils;
import main.Settings;
import main.UiHelper;

public final class Bounds extends MessageHandler implements Renderable {
   private static String pendingText;
   private static DialogListener pendingListener;
   private static boolean alertPlayed;
   private static int ticksLeft;
   private static long lastTick;
   private static long openedAt;
   public int width = 100;
   public int type;
   private Image sprite;
   public int selected;
   public String[] lines;
   public int height;
   public DialogListener listener;

   public static Bounds show(String text, int kind, DialogListener listener) {
      BufferUtils.reset();
      app.ui.layer.applyStyle(Settings.getStyle());
      BufferUtils.reset();
      ticksLeft = 10;
      Bounds dialog = new Bounds();
      int screenWidth = app.display.canvas.getWidth();
      int sideWidth;
      if(Settings.isShown(app.display.canvas.getSideBar())) {
         sideWidth = UiHelper.widthOf(app.display.canvas.getSideBar());
      } else {
         sideWidth = 0;
      }

      // Dialog width is the screen width minus a 30-pixel margin and the side bar's width, with
      // the side bar counted only while it is shown.
      dialog.width = screenWidth - 30 - sideWidth;
      if(DialogUtil.widthOf(dialog) > 320) {
         dialog.width = 320;
      }

      // Texts shorter than 10 characters get a narrow 64-pixel box, which overrides the 320 cap
      // applied above.
      if(Platform.lengthOf(text) < 10) {
         dialog.width = 64;
      }

      // On a 128-pixel-wide screen the width is forced to the full screen, overriding both earlier
      // rules.
      if(app.display.canvas.getWidth() == 128) {
         dialog.width = 128;
      }

      // Lines wrap 10 pixels inside the dialog width, e.g. a 320-wide dialog wraps at 310.
      dialog.lines = UiHelper.wrap(Settings.getFont(), text, DialogUtil.widthOf(dialog) - 10);
      dialog.type = kind;
      dialog.listener = listener;
      Overlay.dialog = dialog;
      // Height grows with the number of wrapped lines, capped 80 pixels short of the screen height.
      dialog.height = 15 - UiHelper.offsetOf(dialog) + BufferUtils.linesOf(dialog).length * 12 + 10;
      if(Platform.heightOf(dialog) > Platform.height() - 80) {
         dialog.height = Platform.height() - 80;
      }

      UiHelper.attach(app.ui.layer.getRoot(), dialog);
      alertPlayed = false;
      // Listeners of kind 5 get an audible alert when the dialog opens.
      if(listener != null && DialogUtil.typeOf(listener) == 5) {
         alertPlayed = true;
         BufferUtils.play(BufferUtils.channel(), Sounds.alert(), 1);
      }

      // Both timestamps start at the same instant, so the first tick is measured from the moment
      // the dialog opened.
      long now;
      openedAt = now = Platform.currentTime();
      lastTick = now;
      return dialog;
   }

   public static void enqueue(String text, DialogListener listener) {
      pendingText = text;
      pendingListener = listener;
      // The pending pair is posted at once only when no dialog is current, and it is cleared
      // afterwards.
      if(DialogUtil.current() == null) {
         BufferUtils.post(nextText(), nextListener());
         pendingText = null;
         pendingListener = null;
      }

   }
}
