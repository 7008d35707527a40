/*
 * Runs a self-playing demo: entering starts a thread that launches GameLoop and steers the paddle
 * toward the ball, resetting both two seconds after a miss; leaving stops both loops.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlayScreen extends Screen implements Runnable {
	private int screenWidth, screenHeight;
	
	private boolean running;
	
	/** player paddle */
	private PlayerPaddle paddle;
	
	private Ball ball;
	
	private GameLoop loop;
	
	public PlayScreen() {
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		ball = new Ball(screenWidth, screenHeight);
		paddle = new PlayerPaddle(screenWidth, screenHeight);
		loop = new GameLoop(paddle, ball, true);
	}
	
	protected final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		paddle.paint(g);
		ball.paint(g);
	}
	
	/** prepares & starts game */
	protected final void onEnter() {
		new Thread(this).start();
	}
	
	protected final void onLeave() {
		running = false;
		loop.running = false;
	}
	
	
	public final void run() {
		running = true;
		
		// GameLoop keeps paddle and ball in static fields that each new GameLoop overwrites, so
		// they are set back to this screen's before starting.
		GameLoop.ball = ball;
		GameLoop.paddle = paddle;
		new Thread(loop).start();
		
		try {
			while (running) {
				if (ball.hit) {
					System.out.println(paddle.hits);
					Thread.sleep(2000);
					paddle.reset();
					ball.reset();
				}
				else {
					// move player paddle
					if (ball.getPosY() < paddle.getPosY() + (paddle.getHeight() >> 2)) {
						paddle.move(2);
					}
					else if (ball.getPosY() > paddle.getPosY() + (paddle.getHeight() >> 1)) {
						paddle.move(1);
					}
					paddle.animate();
				}	
				Thread.sleep(5);
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
