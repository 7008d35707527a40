/*
 * Shows the log path in an editable field with an OK button; up and down move focus, FIRE edits
 * the focused field or, on the button, saves the path and dismisses the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen to show and edit settings.
 */
public final class SettingsScreen extends Screen {

	private int focusIndex;
	
	private EditField pathField = new EditField(screenWidth - 5, 
			defaultFontHeight + 20, defaultFont, Graphics.RIGHT | Graphics.TOP), 
		okButton = new EditField(screenWidth / 2, screenHeight - 5, 
				defaultFont, "OK", Graphics.BOTTOM | Graphics.HCENTER);

	/**
	 * focusIndex runs from 0 to fields.length, the last value meaning the OK button, which is not
	 * in this array.
	 */
	private EditField[] fields = {pathField};
	
	public SettingsScreen() {
		pathField.setText(RmsStorage.getLogPath());
		addWidget(okButton);
		addWidget(pathField);
		focusWidget(pathField);
	}
	
	protected final void paint (Graphics g) {
		g.setColor(0x000000);
		g.setFont(defaultFont);
		g.drawString("Настройки", screenWidth / 2, 10, 
				Graphics.HCENTER | Graphics.TOP);
		g.drawString("Путь к логу", 5, defaultFontHeight + 20, 
				Graphics.LEFT | Graphics.TOP);
		g.drawLine(5, defaultFontHeight + 10, screenWidth - 5, defaultFontHeight + 10);
	}
	
	protected final void handleKey(int key) {
		switch (key) {
		case 1: // down
			// Moving down past the button is undone, so focus stays on it.
			if (++focusIndex > fields.length) {
				focusIndex--;
				return;
			}
			blurWidget(fields[focusIndex - 1]);
			if (focusIndex < fields.length) {
				focusWidget(fields[focusIndex]);
			} else {
				focusWidget(okButton);
			}
			break;
		case 2: // up
			if (--focusIndex < 0) {
				focusIndex++;
				return;
			}
			focusWidget(fields[focusIndex]);
			// The widget below the new focus is blurred; with one field that is always the button.
			if (focusIndex < fields.length - 1) {
				blurWidget(fields[focusIndex + 1]);
			} else {
				blurWidget(okButton);
			}
			break;
		case 16: // fire
			if (focusIndex < fields.length) {
				dispatchKey(fields[focusIndex], key);
			} else {
				RmsStorage.saveLogPath(pathField.text);
				dismiss();
			}
			break;
		}
	}
	
}
