package unnamed;

import java.util.Map;

/**
 * Passes the "name" and "info" parameters of an event on to an {@link AnalyticsSink}.
 */
public final class AppEventForwarder implements LoadListener<Object> {

    public final AnalyticsSink analytics;

    public AppEventForwarder(AnalyticsSink analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onEvent(Object originator, Map<String, String> params) {
        String name = params.get("name");
        // Events without a name are logged and dropped. A missing info value is passed on as null.
        if (name == null) {
            Logger3.debug("App event with no name parameter.");
        } else {
            analytics.logEvent(name, params.get("info"));
        }
    }
}
