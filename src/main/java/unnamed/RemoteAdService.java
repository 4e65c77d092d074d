/*
 * Binder interface for a remote ad service: load an ad unit, attach event and view listeners,
 * toggle it, and fetch response and product info.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteAdService extends IInterface {
    void load(AdUnitConfig adUnitConfig, LoadCallback callback);

    void setEventListener(AdEventListener listener);

    void setEnabled(boolean enabled);

    void setViewListener(ViewListener listener);

    ResponseInfoHolder getResponseInfo();

    ProductInfoProvider getProductInfoProvider();
}
