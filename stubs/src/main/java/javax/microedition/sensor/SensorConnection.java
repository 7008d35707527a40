/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

import javax.microedition.io.Connection;

/** An open sensor, as Connector.open returns it for a sensor's URL. */
public interface SensorConnection extends Connection {

  /** Hands the readings to listener, bufferSize values a channel at a time, until close. */
  void setDataListener(DataListener listener, int bufferSize);
}
