/*
 * Checks what the first start leaves on an empty store: the loading screen at the bottom of the
 * main navigator's stack, both record stores filled with defaults, the menu painted over the demo
 * game, and the log's opening lines. It also checks that the splash logo loads at 120 by 60 and
 * paints, and that a pause and resume keep the same navigator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import menu.First;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Jobs 1, 2 and 11: the first start on an empty store. */
public class StartTest {

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void firstStartFillsTheStoresAndShowsTheMenuOverTheDemo() throws Exception {
    final Stack screens = (Stack) Phone.field(First.mainNavigator, "screenStack");
    assertTrue(screens.elementAt(0) instanceof LoadingScreen);
    assertEquals(6, RmsStorage.saveCount);
    assertFalse(RmsStorage.needsReload());

    // RMS record ids start at 1, so record 1 holds the version text and record 2 the log path,
    // both stored as raw bytes.
    final RecordStore settings = RecordStore.openRecordStore("settings", false);
    assertEquals("1.5", new String(settings.getRecord(1)));
    assertEquals("e:/log.txt", new String(settings.getRecord(2)));
    settings.closeRecordStore();
    final RecordStore records = RecordStore.openRecordStore("records", false);
    assertEquals(5, records.getNumRecords());
    for (int i = 1; i <= 5; i++) {
      // Each score record is a UTF name followed by an int, read back in that order; record 1
      // holds SkyRunner 40 and the other four hold "---" and 0.
      final DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.getRecord(i)));
      assertEquals(i == 1 ? "SkyRunner" : "---", in.readUTF());
      assertEquals(i == 1 ? 40 : 0, in.readInt());
    }
    records.closeRecordStore();

    // The menu's highlight lies on its first item, over the demo game's grey paddle.
    final Image screen = Image.createImage(Screen.getScreenWidth(), Screen.getScreenHeight());
    First.mainNavigator.paint(screen.getGraphics());
    // The highlight's row starts one default font height above the middle, so the pixel one row
    // below that, at x 1, must carry the highlight colour.
    assertEquals(0x48c4ff, Phone.pixel(screen, 1, Screen.getScreenHeight() / 2 - Screen.defaultFontHeight + 1));
    boolean demoPaddle = false;
    for (int y = 0; y < screen.getHeight(); y++) {
      // Column 20 is scanned from top to bottom for any pixel in the demo paddle's grey.
      demoPaddle |= Phone.pixel(screen, 20, y) == 0x7f7f7f;
    }
    assertTrue(demoPaddle);

    final String log = Phone.readFile("e:/log.txt");
    assertTrue(log, log.startsWith("-----\r\n"));
    assertTrue(log, log.contains("\r\nFlyPool\r\nStarted...\r\n"));
  }

  @Test
  public void splashShowsTheLogoScaledToTheScreenWidth() {
    // The logo is read through XorImage with a byte key, and its image must come out 120 by 60.
    final XorImage logo = XorImage.load(SplashCanvas.class.getResourceAsStream("/oaklite.png"),
        "Oak".getBytes());
    assertEquals(120, logo.image.getWidth());
    assertEquals(60, logo.image.getHeight());

    final SplashCanvas splash = new SplashCanvas();
    final Image screen = Image.createImage(splash.getWidth(), splash.getHeight());
    final Graphics g = screen.getGraphics();
    splash.paint(g);
    final int middle = screen.getHeight() / 2;
    assertEquals(0xddeeff, Phone.pixel(screen, 0, middle));
    assertEquals(0xddeeff, Phone.pixel(screen, screen.getWidth() - 1, middle));
    assertEquals(0xffffff, Phone.pixel(screen, screen.getWidth() / 2, 0));

    // Hidden by an interruption and shown again, it still paints.
    splash.hideNotify();
    splash.showNotify();
    splash.paint(g);
  }

  @Test
  public void resumingAfterAPauseKeepsTheLogAndTheScreens() throws Exception {
    final ScreenManager navigator = First.mainNavigator;
    // As the emulator does when its window is minimized and restored.
    MIDletBridge.getMIDletAccess().pauseApp();
    MIDletBridge.getMIDletAccess().startApp();
    // The same navigator object must survive, and the log must still hold the loading line written
    // at first start.
    assertSame(navigator, First.mainNavigator);
    assertTrue(Phone.readFile("e:/log.txt").contains("Loading files into RMS"));
  }
}
