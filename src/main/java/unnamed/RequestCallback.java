package unnamed;

public final class RequestCallback implements ListenerRegistry
{
    public final EventData request;

    public RequestCallback (final EventData request) {
        this.request = request;
    }

    @Override
    public final void addListener (final Object o) {
        ((EventDataListener)o).onEventData (this.request);
    }
}
