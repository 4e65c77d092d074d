/*
 * Callback that receives either a loaded AdT or an AdError.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public abstract class AdLoadCallback<AdT> {
    public abstract void onAdFailed(@RecentlyNonNull AdError error);

    public abstract void onAdLoaded(@RecentlyNonNull AdT ad);
}
