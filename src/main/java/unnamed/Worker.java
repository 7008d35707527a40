package unnamed;

/**
 * Works on loading from the storage.
 */
final class Worker implements Runnable {
	/**
	 * Runs on the LoadingScreen thread, so the reset does not block painting.
	 */
	public final void run() {
		RmsStorage.resetStorage();
	}
}
