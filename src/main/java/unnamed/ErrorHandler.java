package unnamed;

/**
 * Interface for classes which handle exceptions.
 */
public interface ErrorHandler {

	/**
	 * Returns string name of exception handling class.
	 */
	String getName();

	/**
	 * Handles the error occured
	 * @param exception object describing the error occured 
	 */
	void handleError(Exception exception);
	
}
