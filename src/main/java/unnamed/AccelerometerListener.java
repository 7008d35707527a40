/*
 * Finds an accelerometer among all sensors, opens a connection to it and registers itself as the
 * data listener with a buffer size of 1. It then turns each incoming reading into an integer in
 * roughly -20..20 for each channel. The constructor runs the search first and then picks the first
 * channel whose name contains a y. That channel's scaled value is copied to the public field val
 * after every callback. When there is no such sensor, or none of its channels has a y in its name,
 * val stays 0.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.MeasurementRange;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public final class AccelerometerListener implements DataListener {

  private int[] channelValues;
  private String[] channelNames;
  private String sensorUrl;
  private int channelCount;
  private int type;
  private double minVal;
  private double maxVal;
  public int val = 0;
  private int valIndex = -1;
  SensorConnection connection;

  public AccelerometerListener() {
    findAccelerometer();
    // channelNames stays null when the device has no accelerometer.
    for (int i = 0; channelNames != null && i < channelNames.length; i++) {
      String channel = channelNames[i];
      if (channel.indexOf('y') != -1 || channel.indexOf('Y') != -1) {
        valIndex = i;
        break;
      }
    }
  }

  /**
   * The loop does not stop at a match, so when several sensors qualify the last one wins. Data
   * type and measurement range come from the first channel only and are applied to every channel.
   */
  private void findAccelerometer() {
    String quantity = null;
    // Passing null for both the quantity and the context type asks for every sensor.
    SensorInfo[] allSensors = SensorManager.findSensors(quantity, null);
    if (allSensors == null || allSensors.length == 0) {
      return;
    }

    for (int i = 0; i < allSensors.length; i++) {
      quantity = allSensors[i].getQuantity().toLowerCase();
      if (quantity.startsWith("accel")) {
        SensorInfo sensor = allSensors[i];
        sensorUrl = sensor.getUrl();

        ChannelInfo[] channels = sensor.getChannelInfos();
        channelCount = channels.length;
        channelValues = new int[channelCount];
        channelNames = new String[channelCount];
        type = channels[0].getDataType();
        MeasurementRange scale = channels[0].getMeasurementRanges()[0];
        minVal = scale.getSmallestValue();
        maxVal = scale.getLargestValue();
        for (int j = 0; j < channelCount; j++) {
          channelNames[j] = channels[j].getName();
        }
      }
    }
    // A null URL means no quantity started with "accel", so no connection is opened and the
    // channel arrays stay null.
    if (sensorUrl == null) {
      return;
    }
    try {
      connection = (SensorConnection) Connector.open(sensorUrl);
      connection.setDataListener(this, 1);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Each Data buffer is matched to a channel slot by comparing its channel name with the stored
   * names. The sensor and err arguments are not read.
   */
  public final void dataReceived(final SensorConnection sensor, final Data[] data, final boolean err) {
    double reading = 0.0D;
    for (int i = 0; i < data.length; i++) {
      for (int j = 0; j < channelCount; j++) {
        if ((data[i].getChannelInfo().getName()).equals(channelNames[j])) {
          reading = 0.0D;
          // TYPE_INT is read as int and TYPE_DOUBLE as double. Any other type scales to 0. Only the
          // first value of each Data buffer is used.
          if (type == ChannelInfo.TYPE_INT) {
            reading = data[i].getIntValues()[0];
          } else if (type == ChannelInfo.TYPE_DOUBLE) {
            reading = data[i].getDoubleValues()[0];
          }
          // scale the reading to the range -20..20
          if (reading >= 0) {
            // The positive side divides by maxVal and the negative side by minVal, and the int
            // cast truncates toward zero. With maxVal 19.6, a reading of 9.8 gives
            // (int)(9.8*20/19.6) = 10. With minVal -19.6, a reading of -9.8 gives (int)(196/-19.6)
            // = -10.
            channelValues[j] = (int) (reading * 20 / maxVal);
          } else {
            channelValues[j] = (int) (reading * -20 / minVal);
          }
        }
      }
    }
    if (valIndex != -1) {
      val = channelValues[valIndex];
    }
  }
}
