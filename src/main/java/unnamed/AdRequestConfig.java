/*
 * Holds an ad request's settings, filled once from an AdRequestConfigBuilder plus a separate
 * RequestOptions object and afterwards only read. The constructor pulls each value through the
 * builder's static accessors. It wraps the three sets and the mediation map read-only, while
 * keywords are copied each time they are read. The Bundles, Location and Date are handed out as
 * the same objects. isTestDevice is the only method that does work, combining this request's test
 * ids with the process-wide ones.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdRequestConfig {
    public final Date birthday;
    public final int gender;
    public final List<String> keywords;
    public final Set<String> testDeviceIds;
    public final boolean manualImpressions;
    public final String contentUrl;
    public final Bundle networkExtras;
    public final Map<Class<? extends MediationExtra>, MediationExtra> mediationExtras;
    public final String adUnitId;
    public final Bundle customTargeting;
    public final Location location;
    public final int rating;
    public final String requestAgent;
    public final Set<String> blockedDeviceIds;
    public final Set<String> allowedAdapters;
    public final RequestOptions requestConfiguration;
    public final SearchRequestInfo searchAdRequest;
    public final int requestLimit;

    /**
     * The builder's set and map accessors must return non-null values, since
     * Collections.unmodifiableSet and unmodifiableMap reject null. These wrappers are views, so
     * later changes made to those collections through the builder show through these fields.
     */
    public AdRequestConfig(AdRequestConfigBuilder builder, RequestOptions requestConfiguration) {
        this.birthday = AdRequestConfigBuilder.birthdayOf(builder);
        this.contentUrl = AdRequestConfigBuilder.contentUrlOf(builder);
        this.keywords = AdRequestConfigBuilder.keywordsOf(builder);
        this.gender = AdRequestConfigBuilder.genderOf(builder);
        this.testDeviceIds = Collections.unmodifiableSet(AdRequestConfigBuilder.testDeviceIdsOf(builder));
        this.location = AdRequestConfigBuilder.locationOf(builder);
        this.networkExtras = AdRequestConfigBuilder.networkExtrasOf(builder);
        this.mediationExtras = Collections.unmodifiableMap(AdRequestConfigBuilder.mediationExtrasOf(builder));
        this.adUnitId = AdRequestConfigBuilder.adUnitIdOf(builder);
        this.requestAgent = AdRequestConfigBuilder.requestAgentOf(builder);
        this.requestConfiguration = requestConfiguration;
        this.rating = AdRequestConfigBuilder.ratingOf(builder);
        this.blockedDeviceIds = Collections.unmodifiableSet(AdRequestConfigBuilder.blockedDeviceIdsOf(builder));
        this.customTargeting = AdRequestConfigBuilder.customTargetingOf(builder);
        this.allowedAdapters = Collections.unmodifiableSet(AdRequestConfigBuilder.allowedAdaptersOf(builder));
        this.manualImpressions = AdRequestConfigBuilder.manualImpressionsOf(builder);
        this.searchAdRequest = AdRequestConfigBuilder.searchAdRequestOf(builder);
        this.requestLimit = AdRequestConfigBuilder.requestLimitOf(builder);
    }

    /**
     * The deprecated getters for gender, birthday and manual impressions still return the stored
     * values unchanged.
     */
    @Deprecated
    public final int getGender() {
        return this.gender;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final Bundle getNetworkExtras() {
        return this.networkExtras;
    }

    /**
     * Extras for one adapter sit as a nested Bundle keyed by the adapter class's Class.getName()
     * value; Bundle.getBundle gives null when nothing was stored under that key.
     */
    public final Bundle getNetworkExtrasFor(Class<? extends MediationAdapter> adapterClass) {
        return this.networkExtras.getBundle(adapterClass.getName());
    }

    public final String getContentUrl() {
        return this.contentUrl;
    }

    @Deprecated
    public final Date getBirthday() {
        return this.birthday;
    }

    public final List<String> getKeywords() {
        // Returns a new ArrayList on every call, so callers may edit it without touching this
        // config; the other getters return the stored objects themselves.
        return new ArrayList<String>(this.keywords);
    }

    public final Map<Class<? extends MediationExtra>, MediationExtra> getMediationExtras() {
        return this.mediationExtras;
    }

    public final Set<String> getTestDeviceIds() {
        return this.testDeviceIds;
    }

    public final SearchRequestInfo getSearchAdRequest() {
        return this.searchAdRequest;
    }

    public final RequestOptions getRequestConfiguration() {
        return this.requestConfiguration;
    }

    @Deprecated
    public final boolean getManualImpressions() {
        return this.manualImpressions;
    }

    /**
     * True when the hashed id of this device is in this request's testDeviceIds or in the
     * global test device ids.
     */
    public final boolean isTestDevice(Context context) {
        boolean matches;
        // The global settings are looked up on every call, so test ids registered there after this
        // config was built still count.
        TestDeviceSettings settings = AdClientRuntime.getInstance().getTestDeviceSettings();
        AdClientRegistry.initialize();
        // Both sets are matched against this hashed form, so they must hold hashed ids for a
        // device to match.
        String deviceId = DeviceIds.hashedId(context);
        if (!this.testDeviceIds.contains(deviceId) && !settings.getTestDeviceIds().contains(deviceId)) {
            matches = false;
        } else {
            matches = true;
        }
        return matches;
    }

    public final int getRating() {
        return this.rating;
    }

    public final Bundle getCustomTargeting() {
        return this.customTargeting;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final Set<String> getAllowedAdapters() {
        return this.allowedAdapters;
    }

    public final int getRequestLimit() {
        return this.requestLimit;
    }

    public final String getRequestAgent() {
        return this.requestAgent;
    }
}
