/*
 * Declares an Android binder interface for one ad session: playback state, listeners and options
 * can be set, volume and mute can be read and written, ad units can be registered, and ads can be
 * listed, removed, paused or released. The two registration methods take the same arguments in
 * opposite order.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface AdSessionService extends IInterface
{
    public void setVideoOptions(AdListener listener);

    public void setCustomTabs(CustomTabsOptions options);

    public void setPlaybackState(AdPlaybackState playbackState);

    public void setEventListener(AdEventListener listener);

    public float getVolume();

    public void setVolume(float f);

    public void registerAdUnit(String id, AdUnitConfig config);

    public void registerAdUnitByKey(AdUnitConfig config, String id);

    public String getTitle();

    public void setMediaId(String mediaId);

    public void setMuted(boolean muted);

    public boolean isMuted();

    public void pause();

    public List<AdItem> getAds();

    public void removeAd(String id);

    public void release();
}
