package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Screens are elements that have methods to configure and paint input & output.
 * Only one Screen can be active at once. When working in menu system it is
 * primary rendered object. 
 */
public abstract class Screen {
	
	/** navigator which shows the screens */
	static ScreenManager navigator;
	
	/** system fonts with different sizes used to draw text on screen */
	protected static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
								smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	/** 
	 * default font height is used for positioning items on screen 
	 */
	protected static final int defaultFontHeight = defaultFont.getHeight();
	
	/** width & height of screen */
	protected static final int screenWidth, screenHeight;

	static {
		screenWidth = ScreenManager.screenWidth;
		// Copied once at class load, so ScreenManager must hold the dimensions before any Screen
		// is loaded.
		screenHeight = ScreenManager.screenHeight;
	}
	
	/** widgets here are attached to screen & focused on key presses */
	private Vector widgets = new Vector(2);
	
	protected abstract void paint(Graphics g);
	
	/**
	 * Dispatches invocation of internal paint(Graphics) method and also
	 * paints widgets
	 */
	final void paintAll(Graphics g) {
		// Widgets paint after the screen, on top of it, in the order they were added.
		paint(g);
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).paint(g);
		}
	}
	
	final void handleRawKey(int key) {
		// map soft key codes and numpad to key bits:
		// 1 down, 2 up, 4 left, 8 right, 16 fire
		switch (key) {
			// Maps -1 to -5 and the numpad to bits: up 2, down 1, left 4, right 8, fire 16.
			case -5:
			case Canvas.KEY_NUM5:
				key = 16;
				break;
			case -4:
			case Canvas.KEY_NUM6:
				key = 8;
				break;
			case -3:
			case Canvas.KEY_NUM4:
				key = 4;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				key = 1;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				key = 2;
				break;
		}
		
		// Codes not listed reach handleKey unchanged. Already mapped bits such as 16 pass through
		// as they are.
		handleKey(key);
	}
	
	/** 
	 * handles a key 
	 * @param key key bit: 1 down, 2 up, 4 left, 8 right, 16 fire
	 */
	protected void handleKey(int key) {
	}
	
	/** get screen width */
	public static int getScreenWidth() {
		return ScreenManager.screenWidth;
	}
	
	/** get screen height */
	public static int getScreenHeight() {
		return ScreenManager.screenHeight;
	}
	
	/** dismiss this screen */
	protected final void dismiss() {
		// navigator is static and shared, so dismiss and show act on whichever navigator was
		// assigned last.
		navigator.removeScreen(this); // remove this screen from screens
	}
	
	/** push a new screen */
	protected static void show(Screen screen) {
		navigator.push(screen);
	}
		
	/** called after this Screen is shown.*/ 
	protected void onEnter() {
	}
	
	/** called after this Screen has been removed */
	protected void onLeave() {
	}
	
	/**
	 * method to draw strings automatically wrapping words so all text is 
	 * visible on screen based on it's width
	 * 
	 * @param string string to draw
	 * @param width available width
	 * @param y y coord of the first line
	 * @param g where to draw
	 * @param font font to use
	 * @param color color to use
	 * @return amount of pixels drawn 
	 */
	protected static int drawWrapped(String string, int width, int y, 
			  Graphics g, Font font, int color) {
		// Reserves 5 px to match the 5 px left offset used when drawing.
		width -= 5;
		boolean breaking = true;
		Vector lines = new Vector();
		// A null string draws nothing and returns 0. An empty string yields one empty line.
		if (string != null) {
			// size is the last index, so the end check below means the rest of the text is taken.
			int size = string.length() - 1,
				endIndex = -1,
				startIndex = 0;
			while(breaking) {
				int oldEndIndex;
				do {
					oldEndIndex = endIndex;
					// The remaining text becomes the last line.
					if(endIndex == size) {
						breaking = false;
						break;
					}
					// Grows the line space by space while it still fits the width.
					if((endIndex = string.indexOf(' ', oldEndIndex + 1)) == -1){
						endIndex = size;
					}
				} while (font.substringWidth(string, startIndex, 
						   endIndex - startIndex) <= width);
				// The line runs through the last space that fit, and that space is included.
				lines.addElement(string.substring (startIndex, 
						oldEndIndex + 1));
				startIndex = oldEndIndex + 1;
			} 
		}
		
		g.setFont(font);
		g.setColor(color);
		
		for(int i = 0; i < lines.size(); i++){
			g.drawString((String)lines.elementAt(i),
					5, y + i * font.getHeight(), 0);
		}
		
		// The total height is the line count times the font height.
		return lines.size() * font.getHeight();
	}

	
	/**invokes focus() method on Widget (of current Screen) to tell the widget 
	 * that it has been focused */
	protected static void focusWidget(Widget widget) {
		widget.focus();
	}	
	
	/**invokes blur() method on Widget (of current Screen) */
	protected static void blurWidget(Widget widget) {
		widget.blur();
	}	
	/**
	 * Passes a raw key code to the widget.
	 */
	protected static void dispatchKey(Widget widget, int key) {
		// Goes through handleRawKey, so the widget receives the mapped key bits.
		widget.handleRawKey(key);
	}
	
	protected final void addWidget(Widget widget) {
		widgets.addElement(widget);
	}
	
	final void enter() {
		onEnter();
	}
	
	final void leave() {
		onLeave();
	}
	
}
