package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Helper class for Activity that helps binding to CustomTabs service and creating a new CustomTabs session.
 */
public final class BrowserSessionHelper
{
    public TabsClient client;
    public TabsSession session;
    public TabsServiceConnection connection;
    public ClientReadyListener listener;

    /**
     * Returns whether the app that opens web links by default is the package used for tabs.
     */
    public static boolean isDefaultBrowser (Context context)
    {
        PackageManager packageManager = context.getPackageManager ();
        if (packageManager == null)
            return false;

        Intent activityIntent = new Intent (Intent.ACTION_VIEW, Uri.parse ("http://www.example.com"));

        // Get default resolved output from Package Manager
        ResolveInfo defaultResolvedInfo = packageManager.resolveActivity (activityIntent, 0);

        List<ResolveInfo> resolvedInfoList = packageManager.queryIntentActivities (activityIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        if (resolvedInfoList != null && defaultResolvedInfo != null)
        {
            for (int i = 0; i < resolvedInfoList.size (); i++)
            {
                ResolveInfo currentResolvedInfo = resolvedInfoList.get (i);
                if (defaultResolvedInfo.activityInfo.name.equals (currentResolvedInfo.activityInfo.name))
                {
                    return defaultResolvedInfo.activityInfo.packageName.equals (TabsPackageHelper.findPackageName (context));
                }
            }
        }

        return false;
    }

    /**
     * Returns a CustomTabs session, or `null` if binding/creating session fails
     *
     * @return {@link TabsSession}
     */
    public final TabsSession getSession ()
    {
        if (client == null)
        {
            session = null;
        }
        else if (session == null)
        {
            session = client.createSession (null);
        }
        return session;
    }

    public final void clearSession ()
    {
        client = null;
        session = null;
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     * @param activity the activity that is connected to the service.
     */
    public final void unbindService (Activity activity)
    {
        if (connection == null)
            return;
        activity.unbindService (connection);
        clearSession ();
        connection = null;
    }

    public final void setClient (TabsClient client)
    {
        this.client = client;
        this.client.warmup (0L);
        if (listener != null)
        {
            listener.onClientReady ();
        }
    }

    /**
     * Sets a listener to get notified when the client is connected.
     *
     * @param listener {@link ClientReadyListener}
     */
    public final void setListener (ClientReadyListener listener)
    {
        this.listener = listener;
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     *
     * @param activity the activity to be binded to the service.
     */
    public final void bindService (Activity activity)
    {
        if (client != null)
            return;

        String packageName = TabsPackageHelper.findPackageName (activity);
        if (packageName == null)
            return;
        connection = new TabsConnection (this, null);
        TabsClient.bindService (activity, packageName, connection);
    }
}
