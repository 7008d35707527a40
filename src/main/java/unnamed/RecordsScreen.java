/*
 * Draws the high-score table it was given, with a header and a rule under it. Key code 16 closes
 * the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shows a name column and a score column, one row every defaultFontHeight + 2 pixels below the
 * header line.
 */
public final class RecordsScreen extends Screen {

  private ScoreEntry[] records;

  private static final String[] headers = {"Имя", "Рекорд"};

  public RecordsScreen(final ScoreEntry[] records) {
    this.records = records;
  }

  protected final void paint(final Graphics g) {
    g.setColor(0x00000000);
    g.setFont(defaultFont);
    g.drawString(headers[0], 10, 10, Graphics.LEFT | Graphics.TOP);
    g.drawString(headers[1], screenWidth - 10, 10, Graphics.RIGHT | Graphics.TOP);
    g.drawLine(5, 10 + defaultFontHeight, screenWidth - 5, 10 + defaultFontHeight);
    // Example with a font height of 12: the rule is at y 22, and rows start at 27, 41 and 55.
    final int startY = 10 + defaultFontHeight + 5;
    for (int i = 0; i < records.length; i++) {
      final ScoreEntry entry = records[i];
      g.drawString(entry.name, 10, startY + (i * (defaultFontHeight + 2)), Graphics.LEFT | Graphics.TOP);
      g.drawString(String.valueOf(entry.score), screenWidth - 10, startY + (i * (defaultFontHeight + 2)), Graphics.RIGHT | Graphics.TOP);
    }
  }

  protected final void handleKey(final int key) {
    if (key == 16) {
      dismiss();
    }
  }
}
