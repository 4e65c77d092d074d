/*
 * Consumer3 that keeps none of its constructor arguments and only casts each accepted object to
 * ResultTarget.
 */
package unnamed;

public final class LoggingConsumer implements Consumer3 {
	public LoggingConsumer(Reporter xPath, String path, String property) {
	}

	@Override
	public final void accept(Object object) {
		ResultTarget object2 = (ResultTarget) object;
	}
}
