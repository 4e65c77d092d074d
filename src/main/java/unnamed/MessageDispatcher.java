/*
 * Forwards text, payloads and flushes to the listener held by serviceHolder, reporting text as an
 * error with code 0, payloads as events and flushes as completion.
 */
package unnamed;

public final class MessageDispatcher extends MessageListener {
    public final AdapterInstance<AdapterListener, Metadata> serviceHolder;

    public MessageDispatcher(MessageDispatcherHost videoBinder, AdapterInstance<AdapterListener, Metadata> serviceHolder, MessageDispatcherAccess wor) {
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final void sendText(String text) {
        // Text is always reported through onError with code 0, never as an event.
        this.serviceHolder.listener.onError(0, text);
    }

    @Override
    public final void sendPayload(EventData payload) {
        this.serviceHolder.listener.onEvent(payload);
    }

    @Override
    public final void flush() {
        this.serviceHolder.listener.onCompleted();
    }
}
