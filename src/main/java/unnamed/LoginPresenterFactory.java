/*
 * Builds a new LoginInteractor around the given dependencies on every call; nothing is cached.
 */
package unnamed;

public final class LoginPresenterFactory implements Factory<LoginInteractor> {

    public static LoginInteractor newInstance(LoginDependencies dependencies) {
        return new LoginInteractor(dependencies);
    }

}
