/*
 * Fluent builder whose setters each store one value and return this for chaining; build() hands
 * the four values to a new OAuthClient.
 */
package unnamed;

/**
 * Collects the app's OAuth 2 client settings.
 */
public final class OAuthClientBuilder {
    private String clientId;
    private String clientSecret;
    private String scope;
    private String callbackUrl;

    public OAuthClientBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public OAuthClientBuilder clientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public OAuthClientBuilder scope(String scope) {
        this.scope = scope;
        return this;
    }

    public OAuthClientBuilder callbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public OAuthClient build() {
        // Unset values go through as null; nothing is checked, and each call makes a new client.
        return new OAuthClient(clientId, clientSecret, scope, callbackUrl);
    }
}
