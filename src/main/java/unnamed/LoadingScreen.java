package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen to display while loading resources
 */
public final class LoadingScreen extends Screen {
	
	/** screen width & height */
	private int width, height;
	
	/** loading thread */
	private Thread loadingThread;
	
	/** 
	 * creates new LoadingScreen
	 */
	public LoadingScreen() {
		width = getScreenWidth();
		height = getScreenHeight();
		loadingThread = new Thread(new Worker());
	}
	
	/** paints the screen*/
	protected final void paint(Graphics g) {
		g.setColor(0x000000);
		g.drawString(RmsStorage.loadMessages[RmsStorage.getLoadStep()],
					 width / 2, height / 2,
					 Graphics.HCENTER | Graphics.BASELINE);
		// Progress is saveCount out of 6. For example, 3 fills half the width with a colour
		// halfway from red to green.
		float percentage = RmsStorage.saveCount / 6f;
		g.setColor((int) ((1 - percentage) * 255), (int) (percentage * 255), 0);
		g.fillRect(0, height - 10, (int) (percentage * width), 10);
	}
	
	/** show screen */
	protected final void onEnter() {
		loadingThread.start();
	}
	
}
