/*
 * Full-screen game canvas that holds the ball, the player paddle and a GameLoop built from them.
 * showNotify starts a thread running run. That thread hands the ball and paddle to GameLoop's
 * static fields, starts the UpdateLoop and GameLoop threads, and repaints about every 10 ms until
 * hideNotify clears running. It then stops both loops. Key and pointer handlers set or clear bits
 * in the static keyState: bit 1 for key 8 or code -2, bit 2 for key 2 or code -1, bit 16 for key 5
 * or code -5.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import menu.First;

public final class GameCanvas extends Canvas implements ErrorHandler, Runnable {

  private int width;
  private int height;

  private boolean running;

  private UpdateLoop ticker = new UpdateLoop(this);

  /**
   * Static, so one bit set is shared across every GameCanvas instance.
   */
  static int keyState;

  PlayerPaddle paddle;
  Ball ball;

  private GameLoop logic;

  public GameCanvas() {
    try {
      setFullScreenMode(true);

      width = getWidth();
      height = getHeight();

      ball = new Ball(width, height);
      paddle = new PlayerPaddle(width, height);
      logic = new GameLoop(paddle, ball, false);
    } catch (final Exception e) {
      handleError(e);
    }
  }

  protected final void paint(final Graphics g) {
    g.setColor(0x00FFFFFF);
    g.fillRect(0, 0, width, height);
    paddle.paint(g);
    ball.paint(g);
    // The paddle's hit count is drawn in red at the centre only while ball.hit is set.
    if (ball.hit) {
      g.setColor(0x00FF0000);
      g.drawString(String.valueOf(paddle.hits), width / 2, height / 2, Graphics.BASELINE | Graphics.HCENTER);
    }
  }

  public final void run() {
    running = true;
    // The static fields are assigned before the logic thread starts, so that thread sees this
    // canvas's ball and paddle.
    GameLoop.ball = ball;
    GameLoop.paddle = paddle;
    new Thread(ticker).start();
    new Thread(logic).start();

    while (running) {
      repaint();
      try {
        Thread.sleep(10);
      } catch (final InterruptedException e1) {
        e1.printStackTrace();
      }
    }
    // Reached once hideNotify clears running. Both worker loops are told to stop here.
    logic.running = false;
    ticker.running = false;
  }

  protected final void showNotify() {
    setFullScreenMode(true);
    new Thread(this).start();
  }

  protected final void hideNotify() {
    running = false;
  }

  protected final void keyPressed(final int keyCode) {
    switch (keyCode) {
      case -2:
        keyState |= 1;
        return;
      case KEY_NUM8:
        keyState |= 1;
        return;
      case -1:
        keyState |= 2;
        return;
      case KEY_NUM2:
        keyState |= 2;
        return;
      case -5:
        keyState |= 16;
        return;
      case KEY_NUM5:
        keyState |= 16;
        return;
      case KEY_NUM0:
        // Key 0 closes the sensor and returns to the main menu. The resulting hideNotify ends the
        // loops.
        GameLoop.sensor.close();
        First.display.setCurrent(First.mainNavigator);
        break;
    }
  }

  public final void keyReleased(final int keyCode) {
    switch (keyCode) {
      case -2:
        keyState &= ~1;
        return;
      case KEY_NUM8:
        keyState &= ~1;
        return;
      case -1:
        keyState &= ~2;
        return;
      case KEY_NUM2:
        keyState &= ~2;
        return;
      case -5:
        keyState &= ~16;
        return;
      case KEY_NUM5:
        keyState &= ~16;
        return;
    }
  }

  /**
   * A tap counts as select only while ball.hit is set.
   */
  protected final void pointerPressed(final int x, final int y) {
    if (ball.hit) {
      keyState |= 16;
    }
  }

  protected final void pointerReleased(final int x, final int y) {
    // Releasing the pointer clears every bit, including bits still held by pressed keys.
    keyState = 0;
  }

  public final void handleError(final Exception e) {
    First.logger.logError(e, this);
  }

  /**
   * This name appears after "at" in the error lines FileLogger writes.
   */
  public final String getName() {
    return "Core.class";
  }
}
