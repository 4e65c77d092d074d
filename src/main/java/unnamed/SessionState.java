/*
 * Mutable session flags and data. enabled is fixed to false by the constructor, while the other
 * fields start as false, zero or null.
 */
package unnamed;

public final class SessionState {
    public boolean active = false;
    public final boolean enabled;
    public boolean ready = false;
    public SessionRequest pendingRequest;
    public long lastUpdated;
    public String token;

    public SessionState() {
        enabled = false;
        lastUpdated = 0L;
        pendingRequest = null;
    }

}
