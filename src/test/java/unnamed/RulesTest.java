/*
 * Tests the game's rules directly on its classes, mostly without key presses. It covers how the
 * record table orders and caps scores, how raw key codes map to key bits and where settings focus
 * stops. It also checks when sprites overlap, how the ball turns back and misses, how far the
 * paddle steps, what the file logger writes, and where wrapped text breaks. The table helper
 * flattens the five stored records into one string of "name score" pairs for compact comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import menu.First;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  private static String table() {
    final ScoreEntry[] records = RmsStorage.readRecords();
    final StringBuffer s = new StringBuffer();
    for (int i = 0; i < records.length; i++) {
      // Only the first four of the five entries get a comma, so a full table reads as five pairs
      // with no trailing comma.
      s.append(records[i].name).append(' ').append(records[i].score).append(i < 4 ? "," : "");
    }
    return s.toString();
  }

  @Test
  public void recordsInsertBeforeTheFirstBeatenScoreAndKeepFive() throws Exception {
    RmsStorage.resetStorage();
    // After the reset the table holds SkyRunner 40 and four zero entries, so a score of 0 beats
    // none, and adding it anyway leaves the table unchanged.
    assertFalse("beats none", RmsStorage.isHighScore(new ScoreEntry(null, 0)));
    RmsStorage.addRecord(new ScoreEntry("zero", 0));
    assertEquals("SkyRunner 40,--- 0,--- 0,--- 0,--- 0", table());

    assertTrue(RmsStorage.isHighScore(new ScoreEntry(null, 1)));
    // The first 30 goes after 40. The tied 30 lands behind it, because a score is inserted before
    // the first one it beats. The 50 goes first and pushes the last zero out, so five entries
    // remain.
    RmsStorage.addRecord(new ScoreEntry("a", 30));
    RmsStorage.addRecord(new ScoreEntry("tie", 30));
    RmsStorage.addRecord(new ScoreEntry("top", 50));
    assertEquals("top 50,SkyRunner 40,a 30,tie 30,--- 0", table());

    // A missing store reads as the default table, and the error is logged.
    final int errors = First.logger.errorCount;
    // The count is taken before the store is deleted, so the check can require exactly one logged
    // error for this read.
    RecordStore.deleteRecordStore("records");
    assertEquals("SkyRunner 40,--- 0,--- 0,--- 0,--- 0", table());
    assertEquals(errors + 1, First.logger.errorCount);
  }

  @Test
  public void rawKeysMapToKeyBits() {
    final int[] got = new int[1];
    final Screen screen = new Screen() {
      protected void paint(final javax.microedition.lcdui.Graphics g) {
      }

      protected void handleKey(final int key) {
        got[0] = key;
      }
    };
    // Each pair is a raw code and the bit it should give. Codes -1 and 50 give 2, -2 and 56 give
    // 1, and -5, 53 and 16 give 16. Codes -3 and 52 give 4, and -4 and 54 give 8. Code 48 passes
    // through unchanged as 48.
    final int[][] map = {{-1, 2}, {50, 2}, {-2, 1}, {56, 1}, {-3, 4}, {52, 4}, {-4, 8}, {54, 8},
        {-5, 16}, {53, 16}, {16, 16}, {48, 48}};
    for (int i = 0; i < map.length; i++) {
      screen.handleRawKey(map[i][0]);
      assertEquals("key " + map[i][0], map[i][1], got[0]);
    }
  }

  @Test
  public void settingsFocusStopsAtBothEnds() {
    final SettingsScreen settings = new SettingsScreen();
    final Object path = Phone.field(settings, "pathField");
    final Object ok = Phone.field(settings, "okButton");
    // Bit 2 on the first element leaves focus there, two presses of bit 1 stop at the last element
    // (index 1), and bit 2 moves focus back to the path field.
    settings.handleKey(2);
    assertEquals(0, Phone.field(settings, "focusIndex"));
    assertEquals(Boolean.TRUE, Phone.field(path, "focused"));
    settings.handleKey(1);
    settings.handleKey(1);
    assertEquals(1, Phone.field(settings, "focusIndex"));
    assertEquals(Boolean.FALSE, Phone.field(path, "focused"));
    assertEquals(Boolean.TRUE, Phone.field(ok, "focused"));
    settings.handleKey(2);
    assertEquals(Boolean.TRUE, Phone.field(path, "focused"));
    assertEquals(Boolean.FALSE, Phone.field(ok, "focused"));
  }

  @Test
  public void spritesOverlapOnlyPastTheirEdges() {
    // Boxes that only share an edge, at an offset of 10 in x or y, don't overlap; at 9,9 they
    // share area and do.
    final Ball a = new Ball(120, 240);
    final Ball b = new Ball(120, 240);
    a.setPosition(0, 0);
    b.setPosition(10, 0);
    assertFalse(a.overlaps(b));
    b.setPosition(9, 9);
    assertTrue(a.overlaps(b));
    b.setPosition(0, 10);
    assertFalse(a.overlaps(b));
    b.setPosition(-10, 0);
    assertFalse(a.overlaps(b));
  }

  @Test
  public void ballReturnsFromTheRightEdgeFasterAndMissesPastTheLeft() {
    final Ball ball = new Ball(120, 240);
    // A launched ball at x 120 on a 120-wide screen turns back: launched clears, it steps one
    // pixel left, and its y is placed within 0 up to the height minus the ball's height.
    ball.launched = true;
    ball.setPosition(120, 0);
    Phone.pause(20);
    ball.update();
    assertFalse(ball.launched);
    assertEquals(119, ball.posX);
    assertTrue(ball.posY >= 0 && ball.posY < 240 - ball.height);

    // Speed 2 grew 5% to 2.1: one step left from 100 ends at 97.9, cut to 97.
    ball.setPosition(100, 0);
    Phone.pause(20);
    ball.update();
    assertEquals(97, ball.posX);
    assertFalse(ball.hit);

    // From x 1 the next step left passes the left edge, which sets hit; reset clears it again.
    ball.setPosition(1, 0);
    Phone.pause(20);
    ball.update();
    assertTrue(ball.hit);
    ball.reset();
    assertFalse(ball.hit);
  }

  @Test
  public void paddleMovesFivePixelsAndStaysOnTheScreen() {
    new GameLoop(new PlayerPaddle(120, 240), new Ball(120, 240), true);
    final PlayerPaddle paddle = new PlayerPaddle(120, 240);
    // Bit 2 at the top leaves y at 0 and bit 1 steps down 5. Sixty more steps, 300 pixels, would
    // pass 240, so y stops at 240 minus the paddle height.
    paddle.move(2);
    assertEquals(0, paddle.getPosY());
    paddle.move(1);
    assertEquals(5, paddle.getPosY());
    for (int i = 0; i < 60; i++) {
      paddle.move(1);
    }
    assertEquals(240 - paddle.getHeight(), paddle.getPosY());
  }

  @Test
  public void loggerWritesCrLfLinesAndCountsErrors() throws Exception {
    final FileLogger logger = new FileLogger("e:/rules.txt", "Rules");
    logger.logError(new IllegalStateException("boom"), new DefaultErrorHandler());
    // The output stream and file are closed by hand so that the written text is in the file before
    // it is read back.
    logger.output.close();
    logger.file.close();
    assertEquals(1, logger.errorCount);
    final String log = Phone.readFile("e:/rules.txt");
    assertTrue(log, log.startsWith("-----\r\n"));
    // The log opens with a dash separator line and ends with the title, the start line and the
    // error lines, each ended by CR LF.
    assertTrue(log, log.endsWith("\r\nRules\r\nStarted...\r\nError:\r\n"
        + "java.lang.IllegalStateException: boom at Info classes\r\n"));

    // A path the phone can't write to leaves a logger that takes lines and drops them.
    final FileLogger nowhere = new FileLogger("nosuchroot/x/log.txt", "Rules");
    nowhere.writeLine("dropped");
    nowhere.logError(new IllegalStateException("boom"), null);
    // Even when nothing can be written, the error is still counted.
    assertEquals(1, nowhere.errorCount);
  }

  @Test
  public void wrappedTextBreaksAtSpacesThatFit() {
    final Font font = Screen.defaultFont;
    final javax.microedition.lcdui.Graphics g = Image.createImage(100, 100).getGraphics();
    final int line = font.getHeight();
    // Null text draws nothing and returns 0. With 10 pixels to spare, "aaa bbb" fits on one line.
    // With only 5 to spare, "aaa bbb ccc" breaks at its second space, giving two line heights.
    assertEquals(0, Screen.drawWrapped(null, 100, 0, g, font, 0));
    assertEquals(line, Screen.drawWrapped("aaa bbb", font.stringWidth("aaa bbb") + 10, 0, g, font, 0));
    assertEquals(2 * line, Screen.drawWrapped("aaa bbb ccc", font.stringWidth("aaa bbb") + 5, 0, g, font, 0));
  }
}
