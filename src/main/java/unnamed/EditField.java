/*
 * Draws one line of text placed by a Graphics anchor, highlighted while focused; on FIRE it shows
 * a system text box seeded with the text, and the OK command copies the entry back, resizes the
 * field and returns to the navigator.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * 	Editable text element; FIRE opens a TextBox to edit the text
 */
public final class EditField extends Widget implements CommandListener{
	
	/** text to edit */
	public String text;
	
	private Font font;
	
	private TextBox editor;
	
	private Command okCommand;
	
	private boolean focused;
	
	/** text anchor */
	private int alignment;
	
	/** creates an empty element */
	public EditField() {
		this(0, 0);
	}
	
	/** creates an empty element at given position */
	public EditField(int x, int y) {
		this(x, y, defaultFont, "", Graphics.TOP | Graphics.LEFT);
	}
	
	/** creates zero-length element at position with given alignment */
	public EditField(int x, int y, Font font, int alignment) {
		this(x, y, font, "", alignment);
	}
	
	/** creates element at given coordinates with given font, text & alignment */
	public EditField(int x, int y, Font font, String text, int alignment) {
		// Initial size comes from the font; setText recomputes it so the highlight box matches new
		// text.
		super(x, y, font.stringWidth(text), font.getHeight());
		this.font = font;
		this.alignment = alignment;
		this.text = text;
		editor = new TextBox("Введите имя", "", 50, TextField.ANY);
		okCommand = new Command("OK", Command.SCREEN, 1);
		editor.addCommand(okCommand);
		editor.setCommandListener(this);
	}
	
	protected final void paint(Graphics g) {
		int x = 0, y = 0;
		// Turns the anchor point into the top-left of the highlight box using the horizontal
		// anchor bits, e.g. HCENTER at originX 100 with width 40 starts at 80.
		switch (alignment & 0xf) {
			case Graphics.RIGHT: 
				x = originX - width;
				break;
			case Graphics.HCENTER:
				x = originX - width / 2;
				break;
			default:
				x = originX;
		}
		
		// Any vertical anchor other than BOTTOM is treated as TOP.
		switch (alignment & 0xf0) {
			case Graphics.BOTTOM: 
				y = originY - height;
				break;
			default:
				y = originY;
		}
		
		if (focused) {
			g.setColor(0x48c4ff);
			g.fillRect(x, y, width, height);
			g.setColor(0xafafff);
			// The outline sits one pixel outside the filled area on every side.
			g.drawRect(x - 1, y - 1, width + 1, height + 1);
		}
		
		g.setFont(font);
		g.setColor(0x000000);
		g.drawString(text, originX, originY, alignment);
	}
	
	protected final void onFocused() {
		focused = true;
	}
	
	protected final void onBlurred() {
		focused = false;
	}
	
	protected final void handleKey(int key) {
		switch (key) {
			case 16: // fire
				editor.setString(text);
				ScreenManager.display.setCurrent(editor);
				break;
		}
	}

	/**
	 * Only OK is handled, since it is the only command added to the text box.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			setText(editor.getString());
			// Returns to the navigator held in Screen's static field, which all screens share.
			ScreenManager.display.setCurrent(navigator);
		}	
	}

	public final void setText(String s) {
		text = s;
		width = font.stringWidth(s);
		height = font.getHeight();
	}
	
}
