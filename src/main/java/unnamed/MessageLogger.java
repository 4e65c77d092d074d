/*
 * Logging contract: plain messages, coded events, key removal, reset and flush.
 */
package unnamed;

public interface MessageLogger {
    public void logMessage (String message);
    void logEvent(String code, String name);
    void reset();

    void removeKey(String key);

    void flush();
}
