/*
 * Writes text lines to a file on the device, encoding each as UTF-8 and ending it with CR LF. The
 * constructor deletes any existing file at the path, creates it anew and writes a short header. If
 * any step throws, output becomes a NullOutputStream, so later writes still have a target.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileLogger {

  private String title;
  public boolean enabled;
  public FileConnection file;
  public OutputStream output;

  public int errorCount;

  public FileLogger(final String path, final String title) {
    try {
      this.title = title;
      enabled = true;
      file = (FileConnection) Connector.open("file:///" + path);
      if (file.exists()) {
        file.delete();
      }
      if (!file.exists()) {
        file.create();
      }
      // The file was just recreated, so fileSize is 0 and the stream opens at the start.
      this.output = file.openOutputStream(file.fileSize());
      writeLine("-----");
      writeLine(new Date().toString());
      writeLine(this.title);
      writeLine("Started...");
    } catch (final Exception e) {
      this.output = new NullOutputStream();
    }
  }

  public final void writeLine(final String str) throws IOException {
    output.write(str.getBytes("UTF-8"));
    output.write(new byte[] {0x0D, 0x0A});
  }

  /**
   * errorCount grows on every call, even when enabled is false. Write failures are swallowed.
   */
  public final void logError(final Exception e, final ErrorHandler h) {
    try {
      errorCount++;
      e.printStackTrace();
      if (enabled) {
        writeLine("Error:");
        writeLine(e.toString() + (h == null ? "" : " at " + h.getName()));
      }
    } catch (IOException ignored) {
    }
  }
}
