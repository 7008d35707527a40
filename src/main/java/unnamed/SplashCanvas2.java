package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Created only to read the full-screen canvas size. It draws nothing.
 */
final class SplashCanvas2 extends Canvas {

  SplashCanvas2() {
    setFullScreenMode(true);
  }

  protected final void paint(Graphics g) {
  }
}
