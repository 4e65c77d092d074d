package com.bradanor.velocityweather.Core;

import com.bradanor.velocityweather.Core.Client.APIClient;
import com.bradanor.velocityweather.Core.Client.Credential;
import com.bradanor.velocityweather.Core.Client.HostsController;
import com.bradanor.velocityweather.Core.Client.IAPIClient;
import com.bradanor.velocityweather.Core.Client.IHostsController;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Arrays;
import java.util.List;

/**
 * The SDK configuration container class. This class handles everything related to the setup of
 * the SDK for the end-developer.
 */

public class SDKConfiguration {
    /**
     * Static configuration read by the SDK; all fields are shared by the whole process.
     */
    public static final String mVersionName = "MA_1198-android-release-v1.5.2-1336-gc152624d0-dirty-release";
    public static List<String> mAPIHosts = Arrays.asList(serverHost("https://cdn.sdk-service.example/v1/"));
    public static List<String> mMapsHosts = Arrays.asList(serverHost("https://cdnmaps.sdk-service.example/v1/"));
    public static String mSharedAccessKey = "";
    public static String mSharedAccessKeySecret = "";
    /**
     * The client has no key until setSharedAccessKeyAndSecret runs, so requests go out unsigned
     * until then.
     */
    public static APIClient mAPIClient = new APIClient(new Credential());
    /**
     * Controllers copy the host lists at startup; later changes go through setAPIHosts and
     * setMapsHosts, which update both.
     */
    public static IHostsController mAPIHostController = new HostsController(mAPIHosts);
    public static IHostsController mMapsHostController = new HostsController(mMapsHosts);
    public static Measurement measurementSystem = Measurement.Imperial;

    /**
     * value gives a fixed integer code that does not depend on declaration order.
     */
    public enum Measurement {
        Imperial(0), Metric(1);
        public final int value;

        Measurement(int value) {
            this.value = value;
        }

        public int value() { return value; }
    }

    /**
     * The setting -Dvelocityweather.server=http://127.0.0.1:PORT sends a host's requests to that
     * server instead, with the host's name as the first path segment.
     */
    public static String serverHost(String host) {
        String server = System.getProperty("velocityweather.server");
        return server == null ? host : host.replaceFirst("^https?://", server + "/");
    }

    /**
     * This method returns the version string for the SDK.
     *
     * @return - String representing the version name
     */
    public static String getVersionName() {
        return mVersionName;
    }

    /**
     * This method will set the host URL for all API endpoints. This will override all other hosts
     * set for this purpose.
     *
     * @param host - String value representing the host
     */
    public static void setAPIHost(String host) {
        // Only a null check here, unlike setMapsHost; the list built below passes the empty-list
        // check even for an empty string.
        Preconditions.checkNotNull(host, "hosts cannot be null or empty");
        setAPIHosts(Arrays.asList(host));
    }

    public static void setMapsHost(String host) {
        Preconditions.checkNotNullOrEmpty(host, "hosts cannot be null or empty");
        setMapsHosts(Arrays.asList(host));
    }

    /**
     * This method will set the host URLs for all API endpoints.
     *
     * @param hosts - List of the server URLs to use in the order that they should be used.
     */
    public static void setAPIHosts(List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");

        // The list is stored as given while the controller keeps its own copy, so later edits to
        // the caller's list change getAPIHosts but not the hosts handed out.
        mAPIHosts = hosts;
        mAPIHostController.set(hosts);
    }

    public static void setMapsHosts(List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");

        mMapsHosts = hosts;
        mMapsHostController.set(hosts);
    }

    public static void setSharedAccessKeyAndSecret(String key, String secret) {
        Preconditions.checkNotEmpty(key, "shared access key can't be empty");
        Preconditions.checkNotEmpty(secret, "shared access key secret can't be empty");

        // Stored here and pushed to the client together, so both stay the same pair.
        mSharedAccessKey = key;
        mSharedAccessKeySecret = secret;

        // Refresh the APIClient
        mAPIClient.setKeyAndSecret(key, secret);
    }

    public static String getSharedAccessKey() {
        return mSharedAccessKey;
    }

    public static String getSharedAccessKeySecret() {
        return mSharedAccessKeySecret;
    }

    public static IAPIClient getAPIClient() {
        return mAPIClient;
    }

    public static IHostsController getAPIHostController() {
        return mAPIHostController;
    }

    public static List<String> getAPIHosts() {
        return mAPIHosts;
    }

    public static IHostsController getMapsHostController() {
        return mMapsHostController;
    }

    public static List<String> getMapsHosts() {
        return mMapsHosts;
    }
}
