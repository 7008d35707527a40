/*
 * Moves the ball horizontally in time-gated steps, sends it back from the right edge at a random
 * height and higher speed, and flags when it passes the left edge.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Ball
 */
public final class Ball extends Sprite {
	/** screen dimensions */
	private int screenWidth, screenHeight;
	private float speed;
	private long lastStepTime;
	public boolean launched;
	private Random rand = new Random();
	public boolean hit;
	public int color;

	/** creates new ball */
	public Ball(int screenWidth, int screenHeight) {
		setPosition(50, 0);
		// Diameter is a twelfth of the screen width, e.g. a width of 240 gives a 20 px ball.
		this.width = screenWidth / 12;
		this.height = this.width;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.speed = 2f;
		color = 0x00ff00;
	}

	/**
	 * moves the ball and sends it back from the right edge
	 */
	public final void update() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastStepTime > 10) {
			lastStepTime = currentTime;
			posX += launched ? speed : -speed;
		}
		// Each return raises speed by 5%, e.g. 2 then 2.1 then 2.205; nextInt keeps the whole ball
		// inside the screen height.
		if (launched && posX > screenWidth) {
			posX = screenWidth - 1;
			posY = rand.nextInt(screenHeight - this.height);
			launched = false;
			speed *= 1.05f;
		}
		hit = posX < 0;
	}

	/** resets position & parameters */
	public final void reset() {
		speed = 2f;
		setPosition(50, 0);
		hit = false;
	}

	/** paints the ball */
	public final void paint(Graphics g) {
		g.setColor(color);
		g.fillArc(posX, posY, this.width, this.height, 0, 360);
	}
}
