package unnamed;

public final class GameLoop implements Runnable {
	public static PlayerPaddle paddle;

	public static Ball ball;

	public static SensorHolder sensor;

	public boolean running;

	public GameLoop(PlayerPaddle p, Ball b, boolean demo) {
		paddle = p;
		ball = b;
		// sensor is static and replaced by each new GameLoop. PlayerPaddle.move reads it.
		sensor = new SensorHolder(demo);
		if (demo) {
			p.color = 0x7f7f7f;
			b.color = 0x7fff7f;
		}
	}

	public final void run() {
		running = true;
		while (running) {
			// if ball collides with paddle
			if (paddle.overlaps(ball)) {
				// A hit counts only when no animation is running, so one contact spanning several
				// ticks counts once.
				if (!paddle.moving) {
					paddle.moving = true;
					paddle.phase = 0;
					paddle.reversing = false;
					paddle.hits++;
				}
				ball.launched = true;
			}
			ball.update();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
