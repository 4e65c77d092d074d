/*
 * Binder proxy for the remote interface named by the descriptor string passed to
 * AbstractBinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class MobileAdsSettingManagerProxy extends AbstractBinderProxy implements IInterface {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
