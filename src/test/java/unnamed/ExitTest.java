/*
 * Checks the menu's last item: opening it must end the MIDlet, leave the log with its closing
 * lines, and close the logger so that later writes throw.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import menu.First;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 10: Выход writes the closing lines, closes the log and ends the MIDlet. */
public class ExitTest {

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void exitClosesTheLogAndEndsTheMidlet() throws Exception {
    // The logger is taken before exiting because the final check writes through this same object.
    final FileLogger logger = First.logger;
    Phone.openMenuItem(4);
    Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != First.instance);

    final String log = Phone.readFile("e:/log.txt");
    assertTrue(log, log.endsWith("\r\nNo errors occured\r\nSuccesfully exited\r\n"));
    try {
      // A closed log rejects the write with IOException, so a write that returns normally fails
      // the test.
      logger.writeLine("after exit");
      fail("the log is still open");
    } catch (final IOException closed) {
    }
  }
}
