/*
 * Drives a login screen. Attaching a view checks saved login and network state: when both hold it
 * starts the same permission flow that a login click does, and otherwise it shows the login
 * button. A granted login stores the returned product ids as unlocked, sets chooser mode 1 and
 * then requests access tokens, which the view receives for navigation. Callbacks may arrive after
 * detachView, so each reads the view through getView() and stops on null.
 */
package unnamed;

import android.content.Context;

import com.bradanor.velocityweather.Core.Client.AuthAPIClient;
import com.bradanor.velocityweather.UI.ProductChooser.ProductChooserModel;
import com.bradanor.velocityweather.Utilities.ConnectionHelper;

import java.util.HashSet;
import java.util.List;

public class LoginPresenter implements LoginPresenterContract {
    public LoginView view;
    /**
     * Never assigned in this class. It must be set, along with context, before attachView, since
     * refreshConnectionState dereferences both at once.
     */
    public PermissionManager permissionManager;
    public Context context;

    public final LoginView getView() {
        return view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
        refreshConnectionState();
    }

    public final void requestPermissions() {

        permissionManager.login(context, new PermissionManager.PermissionCallback() {

            @Override
            public void onLoginResult(boolean isGranted) {
                if (getView() == null) return;
                if (isGranted) {
                    getView().hideLoginButton();
                } else {
                    getView().showLoginButton();
                }
            }

            @Override
            public void onLoggedIn(PermissionRequest result, List<String> strings) {
                // The account's products are the ones the product chooser leaves unlocked.
                ProductChooserModel.setUnlockedItems(context, new HashSet<>(strings));
                ProductChooserModel.setProductChooserMode(context, 1);
                authenticate();
            }
        });

    }

    public final void refreshConnectionState() {
        if (permissionManager.isLoggedIn(context) && ConnectionHelper.isNetworkConnected(context)) {
            if (getView() != null) {
                getView().hideLoginButton();
            }
            // Hiding the button first means a logged-in, online user sees it again only if
            // onLoginResult later reports false.
            requestPermissions();
        } else {
            if (getView() == null) return;
            getView().showLoginButton();
        }
    }

    public final void authenticate() {
        AuthAPIClient authClient = new AuthAPIClient();

        authClient.requestAuth("YOUR_API_KEY","YOUR_API_SECRET", new AuthAPIClient.Callback() {
            @Override
            public void onError(Error error) {
                if(getView() == null) return;
                getView().showError(error);
            }

            @Override
            public void onResponse(String accessToken, String accessTokenSecret) {
                if(getView() == null) return;
                getView().navigateToMain(accessToken,accessTokenSecret);
            }
        });
    }

    @Override
    public void onLoginClicked() {
        requestPermissions();
    }
}
