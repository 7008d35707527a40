/*
 * Stand-in for a phone's accelerometer, behind the JSR-256 stand-in in javax.microedition.sensor:
 * not a device. Its readings come from the system properties accelerometer.x, accelerometer.y and
 * accelerometer.z (in g, -2..2), 0 (level) when unset.
 */
package org.microemu.cldc.sensor;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorInfo;

/** The one sensor: quantity "acceleration", channels x, y and z of double values. */
public final class Accelerometer implements SensorInfo {

  public static final String CONTEXT_TYPE = "user";
  static final String URL = "sensor:acceleration;contextType=" + CONTEXT_TYPE;

  private static final MeasurementRange[] RANGES = {new MeasurementRange(-2, 2)};

  private final Axis[] axes = {new Axis("x"), new Axis("y"), new Axis("z")};

  public String getQuantity() {
    return "acceleration";
  }

  public String getUrl() {
    return URL;
  }

  public ChannelInfo[] getChannelInfos() {
    return axes;
  }

  /** One reading of each axis, as its system property gives it now. */
  Data[] read() {
    final Data[] data = new Data[axes.length];
    for (int i = 0; i < axes.length; i++) {
      final String value = System.getProperty("accelerometer." + axes[i].name, "0");
      data[i] = new Reading(axes[i], Double.parseDouble(value));
    }
    return data;
  }

  private static final class Axis implements ChannelInfo {
    private final String name;

    Axis(final String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    /** The values are doubles. */
    public int getDataType() {
      return ChannelInfo.TYPE_DOUBLE;
    }

    public MeasurementRange[] getMeasurementRanges() {
      return RANGES;
    }
  }

  private static final class Reading implements Data {
    private final Axis axis;
    private final double value;

    Reading(final Axis axis, final double value) {
      this.axis = axis;
      this.value = value;
    }

    public ChannelInfo getChannelInfo() {
      return axis;
    }

    /** The channels hold doubles, so there are no int values to give. */
    public int[] getIntValues() {
      throw new IllegalStateException("channel " + axis.name + " holds doubles");
    }

    public double[] getDoubleValues() {
      return new double[] {value};
    }
  }
}
