/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

import org.microemu.cldc.sensor.Accelerometer;

/** Finds the phone's sensors: here one accelerometer. */
public class SensorManager {

  private static final SensorInfo[] SENSORS = {new Accelerometer()};

  /** The sensors of the given quantity and context type; null matches any. */
  public static SensorInfo[] findSensors(final String quantity, final String contextType) {
    if ((quantity == null || quantity.equals(SENSORS[0].getQuantity()))
        && (contextType == null || contextType.equals(Accelerometer.CONTEXT_TYPE))) {
      return SENSORS;
    }
    return new SensorInfo[0];
  }
}
