/*
 * Drives the game through the emulator. Each test starts on the main menu and opens the game from
 * item 0. It then waits for the first paddle hit and plays on by raw key codes or by setting
 * paddle and ball fields directly. The tests cover paddle movement and the red hit count,
 * restarting with fire after a miss that beats no score, naming and storing a new record, and that
 * only one game loop thread runs while the game is shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import menu.First;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 4 and 6: the game from the menu's Игра, and a new record after a miss. */
public class GameTest {

  /**
   * These are raw key codes as the emulator sends them; RulesTest shows 56, 53 and 48 mapping to
   * key bits 1, 16 and 48.
   */
  private static final int DOWN = 56, FIRE = 53, BACK = 48;

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Before
  public void toMenu() {
    // All tests of the class share one MIDlet, so a test that ended on another displayable must
    // not leave the next one starting off the menu; the wait lets the switch take effect.
    if (First.display.getCurrent() != First.mainNavigator) {
      First.display.setCurrent(First.mainNavigator);
    }
    Phone.waitFor(() -> First.display.getCurrent() == First.mainNavigator);
  }

  private static GameCanvas play() {
    Phone.openMenuItem(0);
    Phone.waitFor(() -> First.display.getCurrent() instanceof GameCanvas);
    final GameCanvas game = (GameCanvas) First.display.getCurrent();
    // At the start the ball flies left into the paddle, comes back off it and counts a hit.
    Phone.waitFor(() -> game.paddle.hits == 1 && game.ball.launched);
    return game;
  }

  /** Ends the game at once with the given hit count: the ball is put past the left edge. */
  private static void miss(final GameCanvas game, final int hits) {
    // The score is set before the ball leaves, so the miss is judged against the record table with
    // this hit count.
    game.paddle.hits = hits;
    // Clearing launched and placing the ball at x -100 makes its next update count a miss, which
    // sets hit.
    game.ball.launched = false;
    game.ball.setPosition(-100, 0);
    Phone.waitFor(() -> game.ball.hit);
  }

  private static int gameLoopThreads() {
    int count = 0;
    // This counts threads, not GameLoop objects: a thread counts once if any frame of its stack
    // belongs to GameLoop.
    for (final Iterator i = Thread.getAllStackTraces().values().iterator(); i.hasNext();) {
      final StackTraceElement[] stack = (StackTraceElement[]) i.next();
      for (int j = 0; j < stack.length; j++) {
        if (stack[j].getClassName().equals(GameLoop.class.getName())) {
          count++;
          break;
        }
      }
    }
    return count;
  }

  @Test
  public void paddleReturnsTheBallUntilAMissThenZeroLeaves() {
    final GameCanvas game = play();
    final int top = game.paddle.getPosY();
    Phone.display().keyPressed(DOWN);
    // Down is held until the paddle sits at screen height minus its own height, which shows that
    // it both moves and stops at the bottom edge.
    Phone.waitFor(() -> game.paddle.getPosY() == Screen.getScreenHeight() - game.paddle.getHeight());
    Phone.display().keyReleased(DOWN);
    assertTrue(game.paddle.getPosY() > top);

    Phone.waitFor(() -> game.ball.hit);
    final Image screen = Image.createImage(game.getWidth(), game.getHeight());
    game.paint(screen.getGraphics());
    boolean red = false;
    for (int x = 0; x < screen.getWidth(); x++) {
      // Only the 20 rows just above the middle are searched for pure red 0xff0000.
      for (int y = screen.getHeight() / 2 - 20; y < screen.getHeight() / 2; y++) {
        red |= Phone.pixel(screen, x, y) == 0xff0000;
      }
    }
    assertTrue("the hit count is shown in red", red);

    Phone.press(BACK);
    Phone.waitFor(() -> First.display.getCurrent() == First.mainNavigator);
  }

  @Test
  public void fireAfterAMissThatBeatsNoScoreStartsAgain() {
    final GameCanvas game = play();
    miss(game, 0);
    Phone.press(FIRE);
    // The ball is back in play, where nothing but the restart puts it.
    Phone.waitFor(() -> !game.ball.hit);
    assertSame(game, First.display.getCurrent());
  }

  @Test
  public void newRecordIsNamedStoredInItsPlaceAndANewGameStarts() {
    final GameCanvas game = play();
    // A score of 3 beats the filler entries of the default table (SkyRunner 40, then four zeros),
    // so fire leads to the new-record screen rather than a restart.
    miss(game, 3);
    Phone.press(FIRE);
    Phone.waitFor(() -> First.display.getCurrent() == First.secondaryNavigator
        && Phone.top(First.secondaryNavigator) instanceof NewRecordScreen);

    Phone.press(FIRE);
    Phone.waitFor(() -> First.display.getCurrent() instanceof TextBox);
    assertEquals("Введите имя", ((TextBox) First.display.getCurrent()).getTitle());
    Phone.typeAndConfirm("Tester");
    Phone.waitFor(() -> First.display.getCurrent() == First.secondaryNavigator);
    // After naming, down then fire on the record screen must lead to a GameCanvas that is a
    // different object from the old game.
    Phone.press(DOWN);
    Phone.press(FIRE);
    Phone.waitFor(() -> First.display.getCurrent() instanceof GameCanvas);
    assertNotSame(game, First.display.getCurrent());

    final ScoreEntry[] records = RmsStorage.readRecords();
    // SkyRunner 40 stays first, the 3 lands second, and the last of the five slots still holds a
    // filler entry.
    assertEquals("SkyRunner", records[0].name);
    assertEquals("Tester", records[1].name);
    assertEquals(3, records[1].score);
    assertEquals("---", records[4].name);
  }

  @Test
  public void leavingTheDemoStopsItsLoop() {
    // Before the game opens, at least one loop already runs behind the menu; afterwards exactly
    // one must remain, and the pause checks that the count stays at one.
    assertTrue(gameLoopThreads() >= 1);
    final GameCanvas game = play();
    // Only the game's own loop runs while the game is shown.
    Phone.waitFor(() -> gameLoopThreads() == 1);
    Phone.pause(300);
    assertEquals(1, gameLoopThreads());
  }
}
