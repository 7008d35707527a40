package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Image loaded from a masked resource.
 * Resource layout (after the optional outer xor):
 * 8 key bytes, image body xored with the 16-byte key, 8 more key bytes.
 */
public final class XorImage {

	/** icon image*/
	public Image image;
	
	/** constructor */
	XorImage() {
	}
	
	/** performs byte xoring */
	private static void xorBytes(byte[] imAge, byte[] cypher) {
		// The key repeats cyclically, so byte i uses cypher[i % length]. The key must be
		// non-empty.
		for (int i = 0; i < imAge.length; i++) {
			imAge[i] = (byte) (imAge[i] ^ cypher[i % cypher.length]);
		}
	}
	
	/** Creates Icon object from specified image. */
	public XorImage(Image image) {
		this.image = image;
	}
	
	/**
	 * Loads icon from packed resources
	 * used for decrypting icons
	 */
	public static XorImage load(InputStream in, byte[] xor) {
		byte[] masked = null;
		ByteBuffer bb = new ByteBuffer();
		byte[] play;
		try {
			int read;
			while ((read = in.read()) != -1) {
				byte b = (byte) read;
				// grow the buffer by 10 bytes while it is full
				while (bb.length >= bb.capacity) {
					byte[] grown = new byte[bb.capacity + 10];
					System.arraycopy(bb.data, 0, grown, 0, bb.capacity);
					bb.data = grown;
					bb.capacity += 10;
				}
				bb.data[bb.length] = b;
				bb.length++;
			}
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		play = bb.toByteArray();
		
		byte[] icon = null;
		// The outer xor covers the whole resource, key bytes included, before the split.
		if (xor != null) {
			xorBytes(play, xor);
		}
		
		// The key is the first 8 plus the last 8 bytes. For a 100-byte resource the key is bytes
		// 0-7 and 92-99, and the body is bytes 8-91. The resource needs at least 16 bytes.
		icon = new byte[16];
		masked = new byte[play.length - 16];
		System.arraycopy(play, 0, icon, 0, 8);
		System.arraycopy(play, 8, masked, 0, masked.length);
		System.arraycopy(play, 8 + masked.length, icon, 8, 8);
		
		xorBytes(masked, icon);
		play = masked;
		
		// release unused memory
		System.gc();
		
		return new XorImage(Image.
						createImage(play, 0, play.length));
	}
	
}
