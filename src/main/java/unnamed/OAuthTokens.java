package unnamed;

/**
 * The access and refresh tokens that the sign-in service grants.
 */
public final class OAuthTokens {
    private final String accessToken;
    private final String refreshToken;

    /**
     * The refresh token is null when the token response carried none.
     */
    public OAuthTokens(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
