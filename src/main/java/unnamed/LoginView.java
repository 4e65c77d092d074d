package unnamed;

/**
 * The login screen as its presenter drives it.
 */
public interface LoginView {
    void navigateToMain(String accessKey, String secretKey);

    void showError(Error error);

    void hideLoginButton();

    void showLoginButton();
}
