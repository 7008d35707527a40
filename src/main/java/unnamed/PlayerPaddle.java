package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Represents players paddle
 */
public final class PlayerPaddle extends Sprite {

	/** screen dimensions */
	private	int screenWidth, screenHeight;
	
	/** is paddle moving during animation started due hitting the ball*/
	public boolean moving,
				/** 
				 * animation direction: forward or backward
				 */
				reversing;
	
	/** horizontal offset of the hit animation */
	public int phase;
				
	/** moment of last animate phase advancement */
	private long lastStepTime;
	
	/** color to fill in */
	public int color,
	
	/** number of ball hits */
	hits;
	
	/** creates new paddle */
	public PlayerPaddle(int screenWidth, int screenHeight) {
		setPosition(20, 0);
		// The size scales with the screen. For example, 240x320 gives a 6x64 paddle.
		this.width = screenWidth / 36;
		this.height = screenHeight / 5;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.color = 0x000000;
	}
	
	/** paints the paddle */
	public final void paint(Graphics g) {
		g.setColor(color);
		// Only drawing shifts by phase (0-5 px left). The position used for overlap stays put.
		g.fillRect(posX - phase, posY, width, height);
	}
	
	/** 
	 * moves the paddle by 5 pixels and by the sensor value
	 * @param action key bit mask: 2 moves up, 1 moves down
	 */
	public final void move(int action) {
		int x = posX,
			y = posY;
		if ((action & 2) != 0) {
			y -= 5;
		}
		if ((action & 1) != 0) {
			y += 5;
		}
		SensorHolder sensor = GameLoop.sensor;
		// The sensor value is added after the key steps and before clamping, so the clamp bounds
		// both.
		y += sensor.accelerometer == null ? 0 : sensor.accelerometer.val;
		if (x < 0) x = 0;
		if (y < 0) y = 0;
		if (x > screenWidth - width) x = screenWidth - width;
		if (y > screenHeight - height)  y = screenHeight - height;
		setPosition(x, y);
	}
	
	/** advances image animation phase */
	public final void animate() {
		long currentTime = System.currentTimeMillis();
		// Advances at most once per more than 10 ms, and only while a hit animation runs.
		if (!moving || currentTime - lastStepTime <= 10) {
			return;
		}
		lastStepTime = currentTime;
		if (reversing) {
			// The phase runs 0 up to 5, then back to 0. At the end, moving and reversing are
			// cleared.
			if (--phase < 0) {
				phase = 0;
				reversing = moving = false;
				return;
			}
		} else {
			phase++;
			if (phase > 5) {
				reversing = true;
				phase--;
			}	
		}
	}

	/** resets position & parameters */
	public final void reset() {
		// Only hits and position are reset. The animation state is kept.
		hits = 0;
		setPosition(20, 0);
	}
	
}
