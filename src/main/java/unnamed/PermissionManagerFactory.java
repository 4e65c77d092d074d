package unnamed;

import javax.inject.Provider;

/**
 * Makes the permission manager that signs the user in.
 */
public final class PermissionManagerFactory implements Provider<PermissionManager> {

    public static PermissionManagerFactory create() {
        return new PermissionManagerFactory();
    }

    @Override
    public PermissionManager get() {
        // Every call makes a new manager; no instance is shared between callers.
        return new PermissionManager();
    }
}
