/*
 * Offers a static create method that builds a RequestPipeline from twelve collaborators, passed
 * through in the same order to its constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RequestPipelineFactory<T> implements Factory<RequestPipeline<T>> {

    /**
     * Each call builds a new pipeline; nothing is cached.
     */
    public static <T> RequestPipeline<T> create(AdsApplication adsApplication, ConfigSnapshot xeValue, ConnectionShim connectionRecognitionShim, BuyFlow buyFlow, ApiClient<T> api, LogApi logApi, ThemeConfig themeConfigProvider, UrlLoader urlFactory, ApplicationHandler applicationHandler, Executor executor, UiThreadExecutor uiThread, Preferences secureStore) {
        return new RequestPipeline<>(adsApplication, xeValue, connectionRecognitionShim, buyFlow, api, logApi, themeConfigProvider, urlFactory, applicationHandler, executor, uiThread, secureStore);
    }

}
