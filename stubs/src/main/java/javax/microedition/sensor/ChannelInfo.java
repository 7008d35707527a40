/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** Describes one channel of a sensor. */
public interface ChannelInfo {

  /** The channel's name, such as "y". */
  String getName();

  /** 1 for double values, 2 for int values. */
  int getDataType();

  MeasurementRange[] getMeasurementRanges();
}
