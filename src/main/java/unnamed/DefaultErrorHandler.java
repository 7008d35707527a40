/*
 * Hands every exception to the shared file logger, passing the application's current error handler
 * along.
 */
package unnamed;

import menu.First;

public final class DefaultErrorHandler implements ErrorHandler {

	public final void handleError(Exception exception) {
		First.logger.logError(exception, First.errorHandler);
	}
	
	public final String getName() {
		return "Info classes";
	}
	
}
