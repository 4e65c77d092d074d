/*
 * Callback pair notified when something starts and when it stops.
 */
package unnamed;

public interface StartStopListener  {
    public void onStart();
    public void onStop();

}
