/*
 * Receiver for diagnostics: logEvent takes a tag and a message, and logError takes a throwable.
 */
package unnamed;

public interface ErrorReporter {
	void logEvent(String tag, String message);

	void logError(Throwable error);
}
