/*
 * Receives pause and destroy notifications from whatever lifecycle it is registered with.
 */
package unnamed;

public interface LifecycleListener {
    void onPause();
    void onDestroy();
}
