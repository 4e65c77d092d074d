/*
 * Turns each result into an event built from its type, payload and metadata, and passes it to the
 * one listener set at construction.
 */
package unnamed;

public final class AdEventDispatcher extends AdEventHandler
{
    public final AdEventListener listener;

    public AdEventDispatcher(AdEventListener adeventlistener)
    {
        listener = adeventlistener;
    }

    @Override
    public final void onResult(ResultData result)
    {
        AdEventListener adeventlistener = listener;
        // With a null listener onResult does nothing, so results that arrive without a listener
        // are dropped.
        if (adeventlistener != null)
        {
            AdEventImpl event = AdEventImpl.create(result.type, result.payload, result.metadata);
            adeventlistener.onEvent(event);
        }
    }
}
