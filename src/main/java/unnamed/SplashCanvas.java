package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas to display while initializing
 */
public final class SplashCanvas extends Canvas {
	
	/** screen width & height */
	private int width, height;
	
	/** logo to display */
	private XorImage logo;
	
	public SplashCanvas() {
		try {
			setFullScreenMode(true);
			this.width = getWidth();
			this.height = getHeight();
			// "Oak" is the outer xor key passed to XorImage.load.
			logo = XorImage.load(getClass().getResourceAsStream("/oaklite.png"),
					"Oak".getBytes());
			if (width != logo.image.getWidth()) {
				// scale the logo to the screen width
				int w = width, 
					h = (int) (((float) width / logo.image.getWidth()) * logo.image.getHeight()); 
				Image scaled = Image.createRGBImage(scaleRgb(logo.image, w, h), w, h, true);
				// Runs after the pixel arrays from scaleRgb are no longer referenced.
				System.gc();
				logo = new XorImage(scaled);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	/** displays logo */
	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		// The logo is gone once hideNotify has run.
		if (logo != null) {
			g.drawImage(logo.image, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	private final static int[] scaleRgb(Image src, int w, int h) {
	    int[] data = new int[src.getWidth() * src.getHeight()];
	    src.getRGB(data, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
	    int[] buffer = new int[w*h];
	    int w1 = src.getWidth(), 
	    	h1 = src.getHeight();
	    for (int y = 0; y < h; y++) {
	        int y1 = y*h1/h;
	        for (int x = 0; x < w; x++) {
	            // Nearest neighbour: target (x, y) samples source (x*w1/w, y*h1/h).
	            buffer[w*y+x] = data[w1*y1+x*w1/w];
	        }
	    }
	    return buffer;
	}

	/**
	 * Set off repainting when coming here
	 */
	protected final void showNotify() {
		repaint();
	}
	
	/**
	 * Release resources when leaving
	 */
	protected final void hideNotify() {
		// Drops the logo reference so its memory can be collected.
		logo = null;
	}
}
