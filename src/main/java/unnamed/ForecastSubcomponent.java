package unnamed;

import com.zenletor.threatnet.Forecast.ForecastActivity;

/**
 * Subcomponent that injects a ForecastActivity; its Builder is seeded with the activity.
 */
public interface ForecastSubcomponent extends Sink<ForecastActivity> {
    /**
     * The builder adds nothing of its own to Sink.BaseSink.
     */
    abstract class Builder extends Sink.BaseSink<ForecastActivity> {}
}
