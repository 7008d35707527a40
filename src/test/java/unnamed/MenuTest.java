/*
 * Walks the main menu of the running MIDlet by raw key presses. Its five items wrap around at both
 * ends; item 1 shows the stored records, item 2 edits the log path in settings and item 3 shows
 * help. Pushing and removing screens on the main navigator must re-enter the screen beneath. Every
 * check goes through opened, which waits until a screen of the given class is on top of the
 * navigator and its slide has finished, so that key presses reach it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

import menu.First;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 3, 7, 8 and 9: the main menu and the screens it opens. */
public class MenuTest {

  private static final int UP = 50, DOWN = 56, FIRE = 53;

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  private static Screen opened(final Class type) {
    Phone.waitFor(() -> type.isInstance(Phone.top(First.mainNavigator)) && Phone.idle(First.mainNavigator));
    return Phone.top(First.mainNavigator);
  }

  @Test
  public void highlightWrapsAtBothEnds() {
    // Up is pressed until item 0 is highlighted, so one more up must wrap to the last item, 4, and
    // down from there must wrap back to 0.
    while (Phone.selectedMenuItem() != 0) {
      Phone.press(UP);
    }
    Phone.press(UP);
    assertEquals(4, Phone.selectedMenuItem());
    Phone.press(DOWN);
    assertEquals(0, Phone.selectedMenuItem());
    Phone.press(DOWN);
    assertEquals(1, Phone.selectedMenuItem());
  }

  @Test
  public void recordsShowTheStoredTableAndFireClosesThem() {
    // Ann's 12 beats the zeros but not SkyRunner's 40, so she lands second in the five-entry table
    // that the screen holds in its records field.
    RmsStorage.addRecord(new ScoreEntry("Ann", 12));
    Phone.openMenuItem(1);
    final Screen screen = opened(RecordsScreen.class);
    final ScoreEntry[] shown = (ScoreEntry[]) Phone.field(screen, "records");
    assertEquals(5, shown.length);
    assertEquals("Ann", shown[1].name);
    assertEquals(12, shown[1].score);
    // Painting is only exercised here and must not throw.
    Phone.paint(screen);
    Phone.press(FIRE);
    opened(MainMenu.class);
  }

  @Test
  public void settingsStoreTheEditedLogPathAndTheNextStartLogsThere() throws Exception {
    Phone.openMenuItem(2);
    opened(SettingsScreen.class);
    Phone.press(FIRE);
    Phone.waitFor(() -> First.display.getCurrent() instanceof TextBox);
    // The path field starts from the default log path that was stored at first start.
    assertEquals("e:/log.txt", ((TextBox) First.display.getCurrent()).getString());
    Phone.typeAndConfirm("e:/next.txt");
    Phone.waitFor(() -> First.display.getCurrent() == First.mainNavigator);
    // Down moves focus from the path field to the OK button, and fire on it closes settings back
    // to the menu.
    Phone.press(DOWN);
    Phone.press(FIRE);
    opened(MainMenu.class);
    assertEquals("e:/next.txt", RmsStorage.getLogPath());

    // A new start runs in a new MIDlet, where startApp sets everything up again.
    final First midlet = First.instance;
    First.instance = null;
    midlet.startApp();
    // The log of the new start goes to the edited path and ends with the start line.
    assertTrue(Phone.readFile("e:/next.txt").endsWith("Started...\r\n"));
  }

  @Test
  public void closingAScreenEntersTheOneBelow() {
    // Counts onEnter calls per screen: the lower screen is entered when pushed and again when the
    // upper one is removed, giving 2 and 1.
    final int[] entered = new int[2];
    final Screen[] screens = new Screen[2];
    for (int i = 0; i < 2; i++) {
      final int index = i;
      screens[i] = new Screen() {
        protected void paint(final Graphics g) {
        }

        protected void onEnter() {
          entered[index]++;
        }
      };
    }
    opened(MainMenu.class);
    First.mainNavigator.push(screens[0]);
    // Each push or removal waits for the navigator's transition to finish before the next change
    // is made.
    Phone.waitFor(() -> Phone.idle(First.mainNavigator));
    First.mainNavigator.push(screens[1]);
    Phone.waitFor(() -> Phone.idle(First.mainNavigator));
    First.mainNavigator.removeScreen(screens[1]);
    Phone.waitFor(() -> Phone.idle(First.mainNavigator));
    First.mainNavigator.removeScreen(screens[0]);
    opened(MainMenu.class);
    assertEquals(2, entered[0]);
    assertEquals(1, entered[1]);
  }

  @Test
  public void helpShowsItsTextAndFireClosesIt() {
    Phone.openMenuItem(3);
    Phone.paint(opened(HelpScreen.class));
    Phone.press(FIRE);
    opened(MainMenu.class);
  }
}
