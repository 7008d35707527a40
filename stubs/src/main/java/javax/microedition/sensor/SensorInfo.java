/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** Describes a sensor of the phone. */
public interface SensorInfo {

  String getQuantity();

  /** The URL that Connector.open takes to open the sensor. */
  String getUrl();

  ChannelInfo[] getChannelInfos();
}
