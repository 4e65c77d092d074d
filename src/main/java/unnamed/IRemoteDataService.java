/*
 * An Android IInterface, so it can be exposed over Binder. It defines a service that resolves,
 * lists and removes string names, looks up AdLookup values, holds an AdUnitConfig, and reports
 * paused and ready state.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IRemoteDataService extends IInterface {
    boolean isPaused();

    void toggle();

    boolean isEligible(AdUnitConfig adUnitConfig);

    String resolveName(String str);

    AdLookup lookup(String str);

    void clear();

    void removeName(String str);

    void setAdUnitConfig(AdUnitConfig adUnitConfig);

    AdUnitConfig getAdUnitConfig();

    void reset();

    String getCurrentName();

    List<String> listNames();

    MeasureToolInterface getMeasureTool();

    boolean isReady();
}
