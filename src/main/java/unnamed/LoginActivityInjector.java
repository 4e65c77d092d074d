/*
 * Writes a given presenter straight into the login activity's field; the implemented
 * MembersInjector declares no methods to override.
 */
package unnamed;

import com.zenletor.threatnet.Login.LoginActivity;

/**
 * Injects the login activity's presenter.
 */
public final class LoginActivityInjector implements MembersInjector<LoginActivity> {

    public static void setLoginPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
