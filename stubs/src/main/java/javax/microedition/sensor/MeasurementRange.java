/*
 * Stand-in for the JSR-256 sensor API, which no registry serves: just the members FlyPool calls,
 * served by the one accelerometer in org.microemu.cldc.sensor. Not the real API.
 */
package javax.microedition.sensor;

/** The smallest and largest value that a channel measures. */
public class MeasurementRange {

  private final double smallest;
  private final double largest;

  public MeasurementRange(final double smallest, final double largest) {
    this.smallest = smallest;
    this.largest = largest;
  }

  public double getSmallestValue() {
    return smallest;
  }

  public double getLargestValue() {
    return largest;
  }
}
