/*
 * Reacts to load events by checking the event's string map against a settings layer. Only on a
 * match does it schedule a PresenterCleanupRunnable on that layer's executor, and the target
 * argument is ignored.
 */
package unnamed;

import java.util.Map;

public final class ExecutorEventListener implements LoadListener<Object> {
    public final SettingsLayer settingsLayer;

    public ExecutorEventListener(SettingsLayer settingsLayer) {
        this.settingsLayer = settingsLayer;
    }

    @Override
    public final void onEvent(Object target, Map<String, String> map) {
        if (!SettingsLayer.matches(this.settingsLayer, map)) {
            return;
        }
        SettingsLayer.getExecutor(this.settingsLayer).execute(new PresenterCleanupRunnable(this));
    }
}
