/*
 * Receives progress percentages and a final payload, each tagged with a status.
 */
package unnamed;

public interface ResultListener<S> {
    void onProgress(S status, int percentComplete);
    void onResult(S status, ResultPayload results);
}
