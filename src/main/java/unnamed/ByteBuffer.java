package unnamed;

/**
 * Growable byte array buffer.
 */
public final class ByteBuffer {

	
	public byte[] data;
	
	/**
	 * length is the number of bytes used. capacity must follow data.length whenever data is
	 * replaced.
	 */
	public int length = 0,
			capacity;
	
	/**
	 * Creates ByteBuffer instance with initial capacity of 10
	 */
	public ByteBuffer() {
		this(new byte[10]);
	}
	
	/**
	 * Creates ByteBuffer instance around existing byte array
	 */
	private ByteBuffer(byte[] data) {
		this.data = data;
		capacity = data.length;
	}
	
	/**
	 * Copies and returns ByteBuffer contents as byte array.
	 */
	public final byte[] toByteArray() {
		byte[] temp = new byte[length];
		// Returns a copy trimmed to length, so later growth does not touch it.
		System.arraycopy(data, 0, temp, 0, length);
		return temp;
	}
	
	public final String toString() {
		try {
			return new String(toByteArray(), "UTF-8");
		} catch (Exception e) {
			// Falls back to the platform default encoding when UTF-8 fails.
			return new String(toByteArray());
		}
	}
	
}
