/*
 * Consumer that casts each input to DisplayCallbacks and passes it the EventData fixed at
 * construction.
 */
package unnamed;

public final class EventNotifier implements Consumer2 {
	public final EventData target;

	public EventNotifier(EventData target) {
		this.target = target;
	}

	@Override
	public final void apply(Object input) {
		EventData target = this.target;
		((DisplayCallbacks) input).notifyEvent(target);
	}
}
