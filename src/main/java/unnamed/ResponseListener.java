/*
 * Callback pair for a pending request: one method for a response, and one for a response together
 * with an error result.
 */
package unnamed;

public interface ResponseListener {
    void onResponse(PendingRequest<?> response);
    void onResponseError(PendingRequest<?> response, RequestResult<?> error);
}
