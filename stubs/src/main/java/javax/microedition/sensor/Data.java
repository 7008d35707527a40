/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** The values that one channel measured. */
public interface Data {

  ChannelInfo getChannelInfo();

  int[] getIntValues();

  double[] getDoubleValues();
}
