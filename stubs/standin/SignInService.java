// Stand-in for the account and sign-in service behind the app's login, which cannot be had here:
// OAuth 2 authorize page, code and refresh-token grants, the account with its subscription, and
// the logout page, on the same stand-in server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account answers unpaid (a subscription type the app refuses) unless a test sets another
 * with {@link #setSubscription}.
 */
public final class SignInService {
    public static final String HOST = "accounts.sign-in.example";
    /** The client the app registers with, and where the service sends the browser back to. */
    static final Map<String, String> CLIENTS = Map.of("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    static final long ACCESS_SECONDS = 3600;

    private final WeatherServer server;
    private final Map<String, Boolean> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();   // token -> expiry
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private volatile String subscription = "free";

    SignInService(WeatherServer server) {
        this.server = server;
        server.route(HOST, "GET", "oauth/authorize", false, this::authorize);
        server.route(HOST, "POST", "oauth/token", false, this::token);
        server.route(HOST, "GET", "api/account", false, this::account);
        server.route(HOST, "GET", "oauth/logout", false,
                r -> new WeatherServer.Response(200, "text/html", "<p>Signed out</p>".getBytes(StandardCharsets.UTF_8)));
    }

    /** The subscription type the account reports from now on. */
    public void setSubscription(String type) {
        subscription = type;
    }

    /** Ends every access token now, as if its lifetime had run out. */
    public void expireAccessTokens() {
        accessTokens.replaceAll((token, expiry) -> 0L);
    }

    /** Signs the stand-in's one user in and sends the browser back to the client with a code. */
    private WeatherServer.Response authorize(WeatherServer.Request r) {
        String redirect = r.params().get("redirect_uri");
        if (redirect == null || !"code".equals(r.params().get("response_type")))
            throw new WeatherServer.Fail(400, "response_type=code and redirect_uri are required");
        // This stub redirects an unknown client_id with access_denied, while OAuth 2 forbids
        // redirecting to the client when the client id is invalid.
        String location = redirect + "?error=access_denied";
        if (CLIENTS.containsKey(r.params().get("client_id"))) {
            String code = server.token(12);
            codes.put(code, true);
            // This stub does not send a state parameter back, while OAuth 2 returns it unchanged
            // in the redirect.
            location = redirect + "?code=" + code;
        }
        return new WeatherServer.Response(302, "text/plain", location.getBytes(StandardCharsets.UTF_8));
    }

    /** grant_type=authorization_code (code) or refresh_token (refresh_token), with the client's id and secret. */
    private WeatherServer.Response token(WeatherServer.Request r) {
        Map<String, String> form = WeatherServer.query(r.body());
        String secret = CLIENTS.get(form.get("client_id"));
        if (secret == null || !secret.equals(form.get("client_secret")))
            return WeatherServer.Response.error(401, "invalid_client");
        String grant = form.get("grant_type");
        boolean valid = "authorization_code".equals(grant) ? codes.remove(String.valueOf(form.get("code"))) != null
                : "refresh_token".equals(grant) && refreshTokens.remove(String.valueOf(form.get("refresh_token"))) != null;
        if (!valid)
            return WeatherServer.Response.error(400, "invalid_grant");
        String access = server.token(16), refresh = server.token(16);
        accessTokens.put(access, System.currentTimeMillis() / 1000 + ACCESS_SECONDS);
        refreshTokens.put(refresh, true);
        return WeatherServer.Response.json(200, WeatherServer.ordered("access_token", access, "token_type", "bearer",
                "expires_in", ACCESS_SECONDS, "refresh_token", refresh));
    }

    /** The account of the access token given as access_token; 401 when it is unknown or expired. */
    private WeatherServer.Response account(WeatherServer.Request r) {
        Long expiry = accessTokens.get(String.valueOf(r.params().get("access_token")));
        if (expiry == null || expiry < System.currentTimeMillis() / 1000)
            return WeatherServer.Response.error(401, "invalid_token");
        return WeatherServer.Response.json(200, WeatherServer.ordered(
                "subscription", WeatherServer.ordered("type", subscription, "user_name", "storm.chaser",
                        "name", "Storm Chaser", "maxAge", "2099-01-01T00:00:00Z"),
                "products", List.of("C09-0x0316-0", "C39-0x0302-0", "0x0466-1", "0x0422-1", "alert-all", "alert-poly")));
    }
}
