/*
 * Polls the game canvas's key state every 10 ms, moving and animating the paddle; after a miss,
 * FIRE checks for a high score, shows the record screen through the secondary navigator if so, and
 * resets paddle and ball.
 */
package unnamed;

import menu.First;

/** Game main thread. workloop*/
final class UpdateLoop implements Runnable {
	
	boolean running;

	/** screen to work on */	
	private final GameCanvas screen;
	
	UpdateLoop(GameCanvas screen) {
		this.screen = screen;
	}
	
	public final void run() {
		running = true;
		/** main game workloop */
		while (running) {
			switch (GameCanvas.keyState) {
				case 16: // fire
					if (screen.ball.hit) {
						// game has ended!!!
						if (RmsStorage.isHighScore(new ScoreEntry(null,
								screen.paddle.hits))) {
							// The sensor closes only when a record is shown; otherwise play
							// continues with it open.
							GameLoop.sensor.close();
							First.secondaryNavigator.setBaseScreen(
									new NewRecordScreen(screen.paddle.hits));
							First.display.setCurrent(First.secondaryNavigator);
						}
						screen.paddle.reset();
						screen.ball.reset();
					}
			} 
			this.screen.paddle.move(GameCanvas.keyState);
			this.screen.paddle.animate();	
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
