/*
 * Canvas that keeps a stack of Screen objects and slides between them, horizontally when direction
 * is 1 and vertically when it is 2. A thread started in showNotify repaints about every 5 ms and
 * moves slideOffset 7 pixels per step until transitionDone is set. push, removeScreen and key
 * presses are ignored while a transition runs. A push slides the new top in from the far edge to
 * offset 0. A pop slides the removed screen out from 0 to the full width or height. Screens are
 * told when they are shown or hidden only while the canvas is visible.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class ScreenManager extends Canvas implements Runnable {

  private Stack screenStack = new Stack();
  private Screen outgoing;
  private Screen overlayScreen;
  /**
   * Filled first by the static block and then overwritten by each constructor; Screen code reads
   * these sizes.
   */
  static int screenWidth, screenHeight;
  private boolean running, transitionDone = true, visible;
  private int slideOffset, direction;
  private boolean sliding;
  static Display display;

  static {
    // A canvas that draws nothing, in full-screen mode, gives the screen size before any
    // ScreenManager exists.
    ScreenSizeCanvas sizeCanvas = new ScreenSizeCanvas();
    screenWidth = sizeCanvas.getWidth();
    screenHeight = sizeCanvas.getHeight();
  }

  public ScreenManager(final int direction, final Display display) {
    super();
    setFullScreenMode(true);
    screenWidth = getWidth();
    screenHeight = getHeight();
    this.direction = direction;
    ScreenManager.display = display;
  }

  protected final void paint(final Graphics g) {
    // The overlay is painted first, so the stacked screens draw over it.
    if (overlayScreen != null) {
      overlayScreen.paint(g);
    }
    if (screenStack.isEmpty()) {
      return;
    }
    // After a push, the top screen is drawn at slideOffset with the outgoing screen one
    // screen-length before it. Width 240: the offset starts at 240 and drops by 7 to 2, then to
    // -5, and the next tick clamps it to 0, which ends the transition.
    if (sliding) {
      switch (direction) {
        case 1:
          // Subtracting the current translation first makes the offset absolute rather than added
          // to any earlier translation.
          g.translate(-g.getTranslateX() + slideOffset, 0);
          ((Screen) screenStack.peek()).paintAll(g);
          g.translate(-screenWidth, 0);
          if (outgoing != null && !transitionDone) {
            outgoing.paintAll(g);
          }
          return;
        case 2:
          g.translate(0, -g.getTranslateY() + slideOffset);
          ((Screen) screenStack.peek()).paintAll(g);
          g.translate(0, -screenHeight);
          if (outgoing != null && !transitionDone) {
            outgoing.paintAll(g);
          }
      }
    } else {
      // After a pop, the outgoing screen is drawn at slideOffset and the revealed top one
      // screen-length before it. As the offset rises from 0, the outgoing screen leaves and the
      // top arrives at 0. Width 240: 238, then 245, then the clamp to 240.
      switch (direction) {
        case 1:
          g.translate(-g.getTranslateX() + slideOffset, 0);
          if (outgoing != null && !transitionDone) {
            outgoing.paintAll(g);
          }
          g.translate(-screenWidth, 0);
          ((Screen) screenStack.peek()).paintAll(g);
          return;
        case 2:
          g.translate(0, -g.getTranslateY() + slideOffset);
          if (outgoing != null && !transitionDone) {
            outgoing.paintAll(g);
          }
          g.translate(0, -screenHeight);
          ((Screen) screenStack.peek()).paintAll(g);
      }
    }
  }

  public final void run() {
    running = true;
    while (running) {
      repaint();
      serviceRepaints();
      if (!transitionDone) {
        if (sliding) {
          if (slideOffset < 0) {
            slideOffset = 0;
          } else if (slideOffset > 0) {
            slideOffset -= 7;
          }
          // An overshoot is clamped only on the next tick, so one frame may paint past the end.
          transitionDone = slideOffset == 0;
        } else {
          final int end = direction == 1
              ? screenWidth : screenHeight;
          if (slideOffset < end) {
            slideOffset += 7;
          } else if (slideOffset > end) {
            slideOffset = end;
          }
          transitionDone = slideOffset == end;
        }
      }
      try {
        Thread.sleep(5);
      } catch (final InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  protected final void showNotify() {
    setFullScreenMode(true);
    if (!screenStack.isEmpty()) {
      ((Screen) screenStack.peek()).enter();
    }
    if (overlayScreen != null) {
      overlayScreen.enter();
    }
    visible = true;
    Screen.navigator = this;
    new Thread(this).start();
  }

  protected final void hideNotify() {
    running = false;
    if (!screenStack.isEmpty()) {
      ((Screen) screenStack.peek()).leave();
    }
    if (overlayScreen != null) {
      overlayScreen.leave();
    }
    visible = false;
  }

  /**
   * The first push onto an empty stack shows the screen at once with no slide.
   */
  public final synchronized void push(final Screen screen) {
    if (transitionDone) {
      doPush(screen);
    }
  }

  private synchronized void doPush(final Screen screen) {
    if (screen == null) {
      return;
    }
    if (screenStack.isEmpty()) {
      screenStack.push(screen);
      transitionDone = true;
      sliding = true;
      if (visible) {
        screen.enter();
      }
      return;
    }
    outgoing = (Screen) screenStack.peek();
    screenStack.push(screen);
    slideOffset = direction == 1
        ? screenWidth : screenHeight;
    sliding = true;
    transitionDone = false;

    if (visible) {
      // The incoming screen gets onEnter here, while the first screen pushed and a screen revealed
      // by a pop get enter.
      screen.onEnter();
    }
    if (visible) {
      outgoing.leave();
    }
  }

  public final synchronized void setBaseScreen(final Screen screen) {
    // Replaces the bottom screen without any transition or enter/leave calls.
    screenStack.setElementAt(screen, 0);
  }

  private synchronized void popIfIdle() {
    if (transitionDone) {
      popScreen();
    }
  }

  /**
   * Pops only when the given screen is the current top and no transition runs.
   */
  public final synchronized void removeScreen(final Screen screen) {
    if (transitionDone) {
      removeIfTop(screen);
    }
  }

  private synchronized void removeIfTop(final Screen screen) {
    if (screen != null && screen.equals(screenStack.peek())) {
      popIfIdle();
    }
  }

  /**
   * The screen below is entered before the pop. The popped screen stays in outgoing so paint can
   * slide it away until transitionDone is set.
   */
  private synchronized void popScreen() {
    this.slideOffset = 0;
    this.sliding = false;
    this.transitionDone = false;
    if (visible && screenStack.size() > 1) {
      ((Screen) screenStack.elementAt(screenStack.size() - 2)).enter();
    }
    outgoing = (Screen) screenStack.pop();
    if (visible) {
      outgoing.leave();
    }
  }

  protected final void keyPressed(final int key) {
    if (transitionDone) {
      Screen topScreen = (Screen) screenStack.peek();
      // Raw key codes go only to the top screen.
      topScreen.handleRawKey(key);
    }
  }

  protected final void keyReleased(final int key) {
    if (transitionDone) {
      screenStack.peek();
    }
  }

  public final void setOverlay(final Screen overlayScreen) {
    this.overlayScreen = overlayScreen;
  }
}
