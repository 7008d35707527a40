package unnamed;

import java.io.IOException;

public final class SensorHolder {

  public AccelerometerListener accelerometer;

  /**
   * An accelerometer is created only when disabled is false and the sensor API class exists.
   * Otherwise the field stays null and close does nothing.
   */
  public SensorHolder(final boolean disabled) {
    if (disabled) {
      return;
    }
    try {
      Class.forName("javax.microedition.sensor.Channel");
      accelerometer = new AccelerometerListener();
    } catch (ClassNotFoundException e) {
    }
  }

  public final void close() {
    if (accelerometer != null && accelerometer.connection != null) {
      try {
        accelerometer.connection.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
