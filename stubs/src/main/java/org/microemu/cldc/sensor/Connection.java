/*
 * Stand-in for a phone's accelerometer connection, behind the JSR-256 stand-in: MicroEmulator
 * opens a URL of the scheme "sensor" through this class. Not a device.
 */
package org.microemu.cldc.sensor;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * The open accelerometer. Once a listener is set, it hands each reading on (one value a channel)
 * every 40 ms until closed.
 */
public class Connection implements ConnectionImplementation, SensorConnection, Runnable {

  private final Accelerometer sensor = new Accelerometer();
  private volatile DataListener listener;
  private volatile boolean open = true;
  private Thread reader;

  public javax.microedition.io.Connection openConnection(final String name, final int mode,
      final boolean timeouts) throws IOException {
    if (!name.startsWith(Accelerometer.URL)) {
      throw new ConnectionNotFoundException(name);
    }
    return new Connection();
  }

  public synchronized void setDataListener(final DataListener listener, final int bufferSize) {
    this.listener = listener;
    if (reader == null) {
      reader = new Thread(this);
      reader.start();
    }
  }

  public void close() {
    open = false;
  }

  public void run() {
    while (open) {
      final DataListener current = listener;
      if (current != null) {
        current.dataReceived(this, sensor.read(), false);
      }
      try {
        Thread.sleep(40);
      } catch (final InterruptedException e) {
        return;
      }
    }
  }
}
