/*
 * Paints five fixed entries centered one font line apart with a bar behind the selected one, and
 * maps up, down and FIRE to wrapping selection and to starting a game, pushing records, settings
 * or help screens, or exiting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import menu.First;

/**
 * Menu to choose what to do
 */
public final class MainMenu extends Screen {
	private static final String[] items = new String[] {
			"Игра", "Рекорды", "Настройки", "Помощь", "Выход"
	};
	
	/**
	 * Items start one font line above mid-screen, e.g. height 320 and font height 20 put the first
	 * item at 140.
	 */
	private int firstItemY = screenHeight / 2 - defaultFontHeight;
	
	private int selectedIndex;
	
	public static GameCanvas gameScreen;
	
	protected final void paint (Graphics g) {
		g.setColor(0x48c4ff);
		g.setFont(defaultFont);
		g.fillRect(0, firstItemY + selectedIndex * defaultFontHeight, 
				screenWidth, defaultFontHeight);
		g.setColor(0x000000);
		for (int i = 0; i < items.length; i++) {
			g.drawString (items[i], screenWidth / 2, 
					firstItemY + i * defaultFontHeight, 
					Graphics.HCENTER | Graphics.TOP);
		}
	}
	
	/** handles menu navigation keys */
	protected final void handleKey(int key) {
		switch (key) {
			case 2: // up
				selectedIndex--;
				// Selection wraps: up from the first goes to the last, down from the last to the
				// first.
				if (selectedIndex < 0) {
					selectedIndex = items.length - 1; 
				}
				break;
			case 1: // down
				selectedIndex++;
				if (selectedIndex == items.length) {
					selectedIndex = 0; 
				}
				break;
			case 16: // fire
				switch (selectedIndex) {
				case 0:
					gameScreen = new GameCanvas();
					First.display.setCurrent(gameScreen);
					break;
				case 1:
					show(new RecordsScreen(RmsStorage.readRecords()));
					break;
				case 2:
					show(new SettingsScreen());
					break;
				case 3:
					show(new HelpScreen());
					break;
				case 4:
					First.instance.destroyApp(true);
					break;
				}
		}
	}
}
