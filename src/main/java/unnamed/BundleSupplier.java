/*
 * Supplies a bundle signal asynchronously: unless a config flag turns it off, the provider's
 * bundle future is mapped through NonEmptyListMapper on the given executor.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class BundleSupplier implements SignalSource<Signal<Bundle>> {
    public final Executor executor;
    public final BundleProvider bundleSource;

    public BundleSupplier(Executor executor, BundleProvider bundleSource) {
        this.executor = executor;
        this.bundleSource = bundleSource;
    }

    @Override // unnamed.SignalSource
    public final FutureString<Signal<Bundle>> loadSignal() {
        // When the skip flag is set, the future completes with null, so consumers must accept a
        // null signal.
        if (AppStores.getTertiaryStore().get(ServiceConfig.skipBundleSignal).booleanValue()) {
            return FutureUtils.immediate((Object) null);
        }
        return FutureUtils.transform(this.bundleSource.getBundle(), NonEmptyListMapper.INSTANCE, this.executor);
    }
}
