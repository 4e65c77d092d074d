/*
 * Value holding an access token and an account type; the constructor also takes an email, another
 * string and an expiry date, but stores none of them.
 */
package unnamed;

import java.util.Date;

public class PermissionRequest {
    public enum AccountType {
        GUEST,
        TRIAL,
        MANUAL,
        RECURLY
    }

    public final String token;

    public final AccountType type;

    public PermissionRequest(String token, String email, String recurlyUuid, AccountType type, Date expires) {
        this.token = token;
        this.type = type;
    }
}
