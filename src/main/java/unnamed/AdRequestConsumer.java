/*
 * Registers the EventData fixed at construction with each request passed to accept; the cast means
 * anything accepted must be a ListenerRegistration, or a ClassCastException is thrown.
 */
package unnamed;

public final class AdRequestConsumer implements Consumer2 {
	public final EventData target;

	public AdRequestConsumer(EventData target) {
		this.target = target;
	}

	@Override
	public final void accept(Object request) {
		EventData target = this.target;
		((ListenerRegistration) request).register(target);
	}
}
