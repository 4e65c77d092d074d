package unnamed;

import android.content.Context;

public final class SearchAdLoader extends AdRequestBase
{
    public final AdTracker factory;
    public final Context context;
    public final AdConfig config;
    public final String adUnitId;

    public SearchAdLoader (final AdTracker factory, final Context context, final AdConfig config, final String adUnitId)
    {
        this.factory = factory;
        this.context = context;
        this.config = config;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createFallback ()
    {
        AdTracker.recordAdType (this.context, "search");
        return new AdListenerHolder ();
    }

    @Override
    public final Object createRemote (final AdLoadRequest adLoadRequest)
    {
        return adLoadRequest.create (AdContextProvider.wrap (this.context), this.config, this.adUnitId, 210890000);
    }

    @Override
    public final Object createDirect ()
    {
        return AdTracker.getLoaderFactory (this.factory).create (this.context, this.config, this.adUnitId, null, 3);
    }
}
