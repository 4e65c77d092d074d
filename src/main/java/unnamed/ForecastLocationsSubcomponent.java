package unnamed;

import com.zenletor.threatnet.Forecast.ForecastLocationsActivity;

/**
 * Subcomponent that injects a ForecastLocationsActivity; its Builder is seeded with the activity.
 */
public interface ForecastLocationsSubcomponent extends Sink<ForecastLocationsActivity> {
    /**
     * The builder adds nothing of its own to Sink.BaseSink.
     */
    abstract class Builder extends Sink.BaseSink<ForecastLocationsActivity> {}
}
