package unnamed;

import java.io.OutputStream;

/**
 * OutputStream that discards all data written to it
 */
final class NullOutputStream extends OutputStream {
	
	/**
	 * Inherited array writes route here, so they are dropped too.
	 */
	public final void write(int b) {
		// definitely do nothing
	}
	
}
