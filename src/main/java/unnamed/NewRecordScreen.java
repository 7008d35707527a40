/*
 * Screen shown for a new high score, with a name field and an OK button. Key codes 1 and 2 move
 * focus between them. Key 16 goes to the name field while it has focus. On OK, key 16 saves the
 * typed name and score through RmsStorage.addRecord and shows a fresh GameCanvas.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import menu.First;

public final class NewRecordScreen extends Screen {

  private boolean nameFocused = true;
  private EditField nameField;
  private EditField okButton;
  private int score;

  public NewRecordScreen(final int score) {
    this.nameField = new EditField(5, defaultFontHeight + 25);
    this.okButton = new EditField(screenWidth / 2, screenHeight - 5, defaultFont, Graphics.HCENTER | Graphics.BOTTOM);
    this.score = score;

    okButton.setText("OK");

    addWidget(okButton);
    addWidget(nameField);
    focusWidget(nameField);
  }

  protected final void paint(final Graphics g) {
    g.setColor(0x00000000);
    g.setFont(defaultFont);
    g.drawString("Новый рекорд!", screenWidth / 2, 10, Graphics.HCENTER | Graphics.TOP);
    // The score sits at the right edge, one font height below the name field's y of
    // defaultFontHeight + 25.
    g.drawString(String.valueOf(score), screenWidth - 10, (defaultFontHeight << 1) + 25, Graphics.RIGHT | Graphics.TOP);
  }

  protected final void handleKey(final int key) {
    switch (key) {
      case 1:
        if (nameFocused) {
          focusWidget(okButton);
          blurWidget(nameField);
        }
        // The flag is set even when it is already false, so repeated presses of 1 change nothing
        // further.
        nameFocused = false;
        break;
      case 2:
        if (!nameFocused) {
          focusWidget(nameField);
          blurWidget(okButton);
        }
        nameFocused = true;
        break;
      case 16:
        if (nameFocused) {
          dispatchKey(nameField, key);
        } else {
          // addRecord reads the table again and inserts the entry only if it beats a stored score.
          RmsStorage.addRecord(new ScoreEntry(nameField.text, score));
          MainMenu.gameScreen = new GameCanvas();
          First.display.setCurrent(MainMenu.gameScreen);
        }
        break;
    }
  }
}
