/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** Describes one channel of a sensor. */
public interface ChannelInfo {

  /** Data types that getDataType returns. */
  int TYPE_DOUBLE = 1;
  int TYPE_INT = 2;

  /** The channel's name, such as "y". */
  String getName();

  /** TYPE_DOUBLE or TYPE_INT. */
  int getDataType();

  MeasurementRange[] getMeasurementRanges();
}
