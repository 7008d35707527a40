/*
 * Full-screen canvas that draws nothing. ScreenManager creates one to read the screen width and
 * height.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class ScreenSizeCanvas extends Canvas {

  ScreenSizeCanvas() {
    setFullScreenMode(true);
  }

  protected final void paint(Graphics g) {
  }
}
