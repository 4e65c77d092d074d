/*
 * Registers key types once, when the class is first initialized: a base configuration, a paired
 * private and public key type, and two further key types. A GeneralSecurityException during
 * registration becomes ExceptionInInitializerError, so the class fails to initialize.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class ConfigInitializer
{
    @Deprecated
    public static final KeyTypeConfig registry;
    
    static {
        new PairedPublicKeyType ();
        new PairedPrivateKeyType ();
        registry = KeyTypeConfig.getDefaultInstance ();
        KeyTypeConfig.getDefaultInstance ();
        KeyTypeConfig.getDefaultInstance ();
        try {
            BaseConfig.register ();
            KeyRegistry.registerAsymmetric (new PairedPrivateKeyType (), new PairedPublicKeyType (), true);
            KeyRegistry.register (new PrimaryKeyType ());
            KeyRegistry.register (new SecondaryKeyType ());
        }
        catch (GeneralSecurityException ex) {
            throw new ExceptionInInitializerError (ex);
        }
    }
}
