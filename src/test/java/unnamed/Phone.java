package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Stack;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import menu.First;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The phone of the tests: MicroEmulator brought up headless, with RMS in memory and JSR-75 on,
 * starting menu.First once a test JVM (Surefire forks one for each test class) on an empty store.
 */
final class Phone {

  /** The emulator's file-system root: "file:///e:/..." lands in its folder "e:". */
  static File fileSystem;

  static void start() throws Exception {
    if (fileSystem != null) {
      return;
    }
    final File home = Files.createTempDirectory("flypool").toFile();
    fileSystem = new File(home, ".microemulator/filesystem");
    new File(fileSystem, "e:").mkdirs();
    System.setProperty("user.home", home.getPath());
    Headless.main(new String[] {"--appclassloader", "system",
        "--impl", "org.microemu.cldc.file.FileSystem", "menu.First"});
    waitFor(() -> First.display != null && First.display.getCurrent() == First.mainNavigator
        && top(First.mainNavigator) instanceof MainMenu && idle(First.mainNavigator));
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  /** Holds a key on the shown displayable for a tenth of a second, once its slide has ended. */
  static void press(final int key) {
    final Object current = First.display.getCurrent();
    if (current instanceof ScreenManager) {
      waitFor(() -> idle((ScreenManager) current));
    }
    display().keyPressed(key);
    pause(100);
    display().keyReleased(key);
    pause(100);
  }

  /** The main menu's highlighted item. */
  static int selectedMenuItem() {
    return ((Integer) field(top(First.mainNavigator), "selectedIndex")).intValue();
  }

  /** Moves the menu's highlight down to the item, then fires on it. */
  static void openMenuItem(final int item) {
    while (selectedMenuItem() != item) {
      press(56);
    }
    press(53);
  }

  /** Types text into the shown TextBox and chooses its OK command, as the right soft key does. */
  static void typeAndConfirm(final String text) {
    waitFor(() -> First.display.getCurrent() instanceof javax.microedition.lcdui.TextBox);
    ((javax.microedition.lcdui.TextBox) First.display.getCurrent()).setString(text);
    final Command ok = ((CommandUI) display().getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
    Assert.assertEquals("OK", ok.getLabel());
    display().commandAction(ok, First.display.getCurrent());
    pause(100);
  }

  /** The text of a file that the game wrote through JSR-75, such as "e:/log.txt". */
  static String readFile(final String path) throws IOException {
    return new String(Files.readAllBytes(new File(fileSystem, path).toPath()), StandardCharsets.UTF_8);
  }

  static Screen top(final ScreenManager navigator) {
    final Stack stack = (Stack) field(navigator, "screenStack");
    return stack.isEmpty() ? null : (Screen) stack.peek();
  }

  static boolean idle(final ScreenManager navigator) {
    return ((Boolean) field(navigator, "transitionDone")).booleanValue();
  }

  /** Paints the screen into an image of the screen's size, as the display would. */
  static Image paint(final Screen screen) {
    final Image image = Image.createImage(Screen.getScreenWidth(), Screen.getScreenHeight());
    final Graphics g = image.getGraphics();
    g.setColor(0xffffff);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    screen.paintAll(g);
    return image;
  }

  static int pixel(final Image image, final int x, final int y) {
    final int[] rgb = new int[1];
    image.getRGB(rgb, 0, 1, x, y, 1, 1);
    return rgb[0] & 0xffffff;
  }

  static Object field(final Object owner, final String name) {
    try {
      final Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
    } catch (final Exception e) {
      throw new AssertionError(e);
    }
  }

  static void waitFor(final BooleanSupplier condition) {
    final long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      Assert.assertTrue("timed out", System.currentTimeMillis() < end);
      pause(20);
    }
  }

  static void pause(final long millis) {
    try {
      Thread.sleep(millis);
    } catch (final InterruptedException e) {
      throw new AssertionError(e);
    }
  }
}
