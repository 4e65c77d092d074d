/*
 * Loads an ad through an adapter instance, given theme and config data. loadAd returns the ad and
 * can fail with AdapterLoadException, while load returns nothing.
 */
package unnamed;

public interface AdLoader2<AdT, AdapterT, ListenerT extends AdListener2> {

    AdT loadAd(
        ThemeConfig themeConfig,
        ConfigHolder configHolder,
        AdapterInstance<AdapterT, ListenerT> adapterInstance)
        throws JsonParseException, AdapterLoadException;

    void load(
            ThemeConfig themeConfig,
            ConfigHolder configHolder,
            AdapterInstance<AdapterT, ListenerT> adapterInstance)
            throws JsonParseException;
}
