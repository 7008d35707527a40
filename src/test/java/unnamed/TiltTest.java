package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: the paddle moves by the accelerometer's y reading, scaled to -20..20. */
public class TiltTest {

  @BeforeClass
  public static void start() throws Exception {
    Phone.start();
  }

  @Test
  public void paddleMovesByTheScaledTilt() {
    final PlayerPaddle paddle = new PlayerPaddle(Screen.getScreenWidth(), Screen.getScreenHeight());
    new GameLoop(paddle, new Ball(Screen.getScreenWidth(), Screen.getScreenHeight()), false);
    try {
      // Half the range's top (2 g) gives 10; a negative reading scales against the bottom (-2 g).
      System.setProperty("accelerometer.y", "1.0");
      Phone.waitFor(() -> GameLoop.sensor.accelerometer.val == 10);
      paddle.setPosition(20, 50);
      paddle.move(0);
      assertEquals(60, paddle.getPosY());

      System.setProperty("accelerometer.y", "-0.5");
      Phone.waitFor(() -> GameLoop.sensor.accelerometer.val == -5);
      paddle.move(0);
      assertEquals(55, paddle.getPosY());
    } finally {
      System.clearProperty("accelerometer.y");
      GameLoop.sensor.close();
    }
  }
}
