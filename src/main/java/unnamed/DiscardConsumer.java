/*
 * Shared Consumer3 whose accept casts its argument to ResultTarget and keeps nothing.
 */
package unnamed;

public final class DiscardConsumer implements Consumer3 {
	public static final Consumer3 INSTANCE = new DiscardConsumer();

	// Only checks the argument's type.
	@Override
	public final void accept(Object resource) {
		ResultTarget resource2 = (ResultTarget) resource;
	}
}
