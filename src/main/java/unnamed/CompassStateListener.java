/*
 * Callback through which an implementer is handed a GPS state as an int.
 */
package unnamed;

public abstract interface CompassStateListener {
    public void setGpsState(int state);
}
