/*
 * Pairs an AuthToken with a JSONObject body in two public final fields.
 */
package unnamed;

import org.json.JSONObject;

public final class AuthResult {
    public final AuthToken token;
    public final JSONObject body;

    public AuthResult(AuthToken token, JSONObject body) {
        this.token = token;
        this.body = body;
    }
}
