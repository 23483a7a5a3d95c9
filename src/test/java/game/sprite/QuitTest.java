package game.sprite;

import static org.junit.Assert.*;

import org.junit.Test;

// Ends the MIDlet, so it runs in a JVM of its own (surefire forks one per test class)
public class QuitTest {
   @Test
   public void openingALinkAsksTheHostAndEndsTheMidlet() throws Exception {
      main.Host.start();
      final StringBuffer seen = new StringBuffer();
      org.microemu.log.Logger.addAppender(new org.microemu.log.LoggerAppender() {
         public void append(org.microemu.log.LoggingEvent event) {
            seen.append(event.getMessage()).append('\n');
         }
      });
      new Bounds().onEvent(1000, "http://localhost/update");
      // The host logs the URL from a thread of its own, so both are waited for
      for(int i = 0; i < 500 && (seen.indexOf("destroyMIDletContext") < 0 || seen.indexOf("http://localhost/update") < 0); ++i) {
         Thread.sleep(10);
      }
      assertTrue(seen.indexOf("http://localhost/update") >= 0);
      assertTrue(seen.indexOf("notifyDestroyed") >= 0);
      assertFalse(SamplerBase.running);
   }
}
