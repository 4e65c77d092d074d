/*
 * On each event, closes the active session of the held ClientInfo. Nothing happens when that
 * session is null.
 */
package unnamed;

public final class LocationDisposer implements EventListener2 {
    public final ClientInfo listener;

    public LocationDisposer(ClientInfo clientInfo) {
        this.listener = clientInfo;
    }

    @Override
    public final void onEvent()
    {
        if (this.listener.getActiveSession() != null)
        {
            this.listener.getActiveSession().close();
        }
    }
}
