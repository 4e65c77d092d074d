/*
 * Supplies an offline-utilities object in the three ways AdRequestBase asks for: a null fallback,
 * creation through a given AdLoadRequest, or loading a creator by class name through
 * DynamiteLoader. Both creation paths wrap the stored context and pass it with the stored listener
 * and the same constant.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class OfflineUtilsRemoteCreator extends AdRequestBase
{
    public final Context context;
    public final AdListener requestInfo;

    public OfflineUtilsRemoteCreator(AdTracker adTracker, Context context, AdListener requestInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
    }

    @Override
    public final Object createFallbackValue() {
        return null;
    }

    @Override
    public final Object createRemoteCreator(AdLoadRequest request) {
        Context context = this.context;
        AdUnitConfig wrappedContext = AdContextProvider.wrap(context);
        AdListener requestInfo = this.requestInfo;
        return  request.getOfflineUtils(wrappedContext, requestInfo, 210890000);
    }

    @Override
    public final Object createOfflineUtils() {
        Context context = this.context;
        AdUnitConfig wrappedContext = AdContextProvider.wrap(context);
        OfflineUtils loaded = null;
        // A LoadException, RemoteException or NullPointerException from loading or creation leaves
        // the result null, the same as createFallbackValue.
        try {
            Object candidate =  DynamiteLoader.load(
                    this.context,
                    "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
                    OfflineUtilsCreatorLoader::asInterface
            );
            // A loaded object of another type throws ClassCastException, which this method does
            // not catch.
            OfflineUtilsCreator creator =
                    (OfflineUtilsCreator) candidate;

            OfflineUtils query = creator.newOfflineUtils(wrappedContext, this.requestInfo, 210890000);
            loaded = query;
        } catch (LoadException | RemoteException | NullPointerException e) {
        }

        return loaded;
    }
}
