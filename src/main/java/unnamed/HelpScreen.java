/*
 * Draws a fixed list of help lines top to bottom. Each line is wrapped to the screen width minus
 * 10, and the next starts below it by the height that drawWrapped returns. Key code 16 dismisses
 * the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends Screen {

  private static final String[] helpLines = {
      "Управление:",
      " 2 - вверх", " 8 - вниз",
      " 5(после смерти) - перезапуск",
      " 0 - выход в меню",
      " ",
      "Автор идеи: SkyRunner",
      "2011, Maple Studio(c)"};

  protected final void paint(Graphics g) {
    g.setColor(0x00000000);
    int y = 5;
    int color;
    g.setFont(defaultFont);
    color = 0;
    Font font = defaultFont;
    for (int i = 0; i < helpLines.length; i++) {
      String s = helpLines[i];
      // From the first blank line on, every later line uses the small font and the colour
      // 0xAFAFAF.
      if (s.equals(" ")) {
        font = smallFont;
        color = 0xAFAFAF;
      }
      y += drawWrapped(s, screenWidth - 10, y, g, font, color);
    }
  }

  protected final void handleKey(int key) {
    if (key == 16) {
      dismiss();
    }
  }
}
