/*
 * Presenter contract for a LoginView, adding a handler for the login button click.
 */
package unnamed;

public interface LoginPresenterContract extends BasePresenter<LoginView> {
    void onLoginClicked();
}
