/*
 * Builds an AdsHolder in the background. get submits a task to the executor, and the returned
 * future yields a holder with an ad source only when the ADS_ENABLED flag in the tertiary store is
 * set and the requested types include a supported format. In every other case the holder wraps
 * null.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class AdProvider implements FutureProvider<AdsHolder> {
    public final Set<String> adTypes;
    public final Context context;
    public final DefaultSerializer executor;

    public AdProvider(DefaultSerializer sub, Context appctx, Set<String> adtp) {
        this.executor = sub;
        this.context = appctx;
        this.adTypes = adtp;
    }

    @Override
    public final FutureString<AdsHolder> get() {
        return this.executor.submit(() -> {
            ValueKey<Boolean> key = ServiceConfig.ADS_ENABLED;
            if (!AppStores.getTertiaryStore().get(key)) {
                return new AdsHolder(null);
            }
            Set<String> types = this.adTypes;
            if (types.contains("rewarded") || types.contains("interstitial") || types.contains("native") || types.contains("banner")) {
                return new AdsHolder(AppEventHub.getInstance().createAdSource(this.context));
            }
            return new AdsHolder(null);
        });
    }
}
