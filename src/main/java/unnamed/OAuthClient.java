/*
 * Builds the account service's authorize, account and logout addresses from HOST, and performs the
 * two token grants. exchangeCode and refreshAccessToken each start from tokenRequest, which sets
 * the POST target, both timeouts, the grant type and the client credentials, then add their own
 * body fields and pass the request to grant, which sends it and turns the JSON reply into
 * OAuthTokens. signRequest adds the access token to a request as a query parameter. The four
 * settings are fixed at construction and shared by every call.
 */
package unnamed;

import android.net.Uri;

import com.bradanor.velocityweather.Core.SDKConfiguration;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

import java.util.concurrent.TimeUnit;

/**
 * The OAuth 2 client of the account service: its pages, the code and refresh-token grants, and
 * signing of account requests with the access token.
 */
public final class OAuthClient {
    /** The account service; -Dvelocityweather.server points it at the stand-in. */
    public static final String HOST = SDKConfiguration.serverHost("https://accounts.sign-in.example/");

    private final String clientId;
    private final String clientSecret;
    private final String scope;
    private final String callbackUrl;

    public OAuthClient(String clientId, String clientSecret, String scope, String callbackUrl) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scope = scope;
        this.callbackUrl = callbackUrl;
    }

    public String getAuthorizationUrl() {
        // appendQueryParameter encodes each value, so a scope or callback containing spaces or
        // slashes still yields a valid query string.
        return Uri.parse(HOST + "oauth/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", callbackUrl)
                .appendQueryParameter("scope", scope)
                .build().toString();
    }

    public String getAccountUrl() {
        return HOST + "api/account";
    }

    public String getLogoutUrl() {
        return HOST + "oauth/logout";
    }

    public void signRequest(String accessToken, OAuthRequest request) {
        request.addQuerystringParameter("access_token", accessToken);
    }

    public OAuthTokens exchangeCode(String code) {
        OAuthRequest request = tokenRequest("authorization_code");
        request.addBodyParameter("code", code);
        // Sends the same callbackUrl as the authorize address, as the OAuth 2 code grant expects.
        request.addBodyParameter("redirect_uri", callbackUrl);
        return grant(request);
    }

    public OAuthTokens refreshAccessToken(String refreshToken) {
        OAuthRequest request = tokenRequest("refresh_token");
        request.addBodyParameter("refresh_token", refreshToken);
        return grant(request);
    }

    private OAuthRequest tokenRequest(String grantType) {
        OAuthRequest request = new OAuthRequest(Verb.POST, HOST + "oauth/token");
        request.setConnectTimeout(10, TimeUnit.SECONDS);
        request.setReadTimeout(10, TimeUnit.SECONDS);
        request.addBodyParameter("grant_type", grantType);
        request.addBodyParameter("client_id", clientId);
        request.addBodyParameter("client_secret", clientSecret);
        return request;
    }

    /**
     * Throws OAuthException when the service refuses the grant or cannot be reached.
     */
    private static OAuthTokens grant(OAuthRequest request) {
        // send() is synchronous and waits up to the 10-second connect and read timeouts set in
        // tokenRequest.
        Response response = request.send();
        if (!response.isSuccessful())
            throw new OAuthException("Token request refused: HTTP " + response.getCode());
        try {
            JSONObject json = new JSONObject(response.getBody());
            // A missing access_token raises JSONException, rethrown below as OAuthException; a
            // reply without refresh_token yields null for that token instead of failing.
            return new OAuthTokens(json.getString("access_token"), json.optString("refresh_token", null));
        } catch (JSONException e) {
            throw new OAuthException("Token response is not readable", e);
        }
    }
}
