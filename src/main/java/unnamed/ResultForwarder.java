/*
 * ListenerRegistry that stores nothing: each listener added is cast to Filter2 and handed the
 * stored EventData at once.
 */
package unnamed;

public final class ResultForwarder implements ListenerRegistry {
    public final EventData eventData;

    public ResultForwarder(EventData eventData) {
        this.eventData = eventData;
    }

    @Override
    public final void addListener(Object obj) {
        ((Filter2) obj).handle(this.eventData);
    }
}
