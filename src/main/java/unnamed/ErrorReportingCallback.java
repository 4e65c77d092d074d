/*
 * Adapts error callbacks onto a FailureCallback2. finish() resolves it with null, and each error
 * path builds an EventData and rejects it through dispatchError. reportErrorMessage and
 * reportErrorCode return early once errorReported is set, and reportErrorMessage and onError set
 * it.
 */
package unnamed;

public final class ErrorReportingCallback
        implements ErrorSink
{
    public final AdapterInstance requestSink;
    public final FailureCallback2 completionHandler;
    public boolean errorReported;

    public ErrorReportingCallback(ChoiceType choiceType, AdapterInstance inAppMessage, FailureCallback2 completionHandler) {
        this.requestSink = inAppMessage;
        this.completionHandler = completionHandler;
        this.errorReported = false;
    }

    @Override
    public final synchronized void finish() {
        FailureCallback2 callback = this.completionHandler;

        callback.resolve(null);
    }

    @Override
    public final void reportErrorCode(final int rewardAmount) {
        if (this.errorReported) {
            return;
        }
        // The message is formatted from the adapter ID and the numeric code.
        String format = ChoiceType.formatErrorMessage(this.requestSink.adapterId, rewardAmount);

        EventData eventData = new EventData(rewardAmount, format, "undefined", null, null);

        this.dispatchError(eventData);
    }

    @Override
    public final synchronized void reportErrorMessage(final int rewardAmount, final String s) {
        if (this.errorReported) {
            return;
        }
        this.errorReported = true;
        String errorMessage = s;
        // A null message falls back to the same formatted text that reportErrorCode uses.
        if (s == null) {
            errorMessage = ChoiceType.formatErrorMessage(this.requestSink.adapterId, rewardAmount);
        }

        EventData eventData = new EventData(rewardAmount, errorMessage, "undefined", null, null);

        this.dispatchError(eventData);
    }

    public final void dispatchError(EventData eventData) {
        ValueKey<Boolean> key = ServiceConfig.alternateErrorStatusFlag;
        ServiceRegistry primaryStore = AppStores.getPrimaryStore();
        Boolean value = primaryStore.get(key);
        // The status is 3 when the primary store's flag is true and 1 otherwise. Comparing the
        // Boolean to true unboxes it, so a null value throws NullPointerException.
        int status = (value == true) ? 3 : 1;
        PaddedSpec spec = new PaddedSpec(status, eventData);
        this.completionHandler.reject(spec);
    }

    @Override
    public final synchronized void onError(EventData eventData) {
        // onError sets the flag without checking it, so it always dispatches. It also makes later
        // reportErrorMessage and reportErrorCode calls return early.
        this.errorReported = true;
        this.dispatchError(eventData);
    }
}
