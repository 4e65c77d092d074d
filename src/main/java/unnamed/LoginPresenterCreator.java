/*
 * Builds a fresh LoginPresenter on each get() call and fills its context and permission manager
 * fields from the two providers given at construction. Nothing is cached, so every call asks both
 * providers again; create is a static shorthand for the constructor.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

/**
 * Makes the login screen's presenter for its activity, with the shared permission manager.
 */
public final class LoginPresenterCreator implements Provider<LoginPresenter> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    public LoginPresenterCreator(Provider<? extends Context> contextProvider,
                                 Provider<PermissionManager> permissionManagerProvider) {
        this.contextProvider = contextProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    public static LoginPresenterCreator create(Provider<? extends Context> contextProvider,
                                               Provider<PermissionManager> permissionManagerProvider) {
        return new LoginPresenterCreator(contextProvider, permissionManagerProvider);
    }

    @Override
    public LoginPresenter get() {
        // Built with the no-argument constructor, so both fields stay null until the two
        // assignments below run.
        LoginPresenter presenter = new LoginPresenter();
        presenter.context = contextProvider.get();
        presenter.permissionManager = permissionManagerProvider.get();
        return presenter;
    }
}
