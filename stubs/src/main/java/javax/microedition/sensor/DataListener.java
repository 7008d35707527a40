/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** Receives a sensor's readings. */
public interface DataListener {

  void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
