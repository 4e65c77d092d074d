/*
 * Pairs a private key type with its public key type and builds a new PrivateKeyHandler from them
 * on each request. getUntypedKeyManager uses the private type's first primitive class, while
 * getKeyManager takes the wanted primitive class from the caller. The class queries report the
 * runtime classes of the two wrapped objects.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeyManagerWrapper implements KeyManagerHolder
{
    public final PrivateKeyType keyManager;
    public final PublicKeyType keyFactory;

    public KeyManagerWrapper (final PrivateKeyType keyManager, final PublicKeyType keyFactory)
    {
        this.keyManager = keyManager;
        this.keyFactory = keyFactory;
    }

    @Override
    public final PrimitiveKeyManager<?> getUntypedKeyManager ()
    {
        return new PrivateKeyHandler<> (this.keyManager, this.keyFactory, this.keyManager.firstPrimitiveClass ());
    }

    @Override
    public final <Q> PrimitiveKeyManager<Q> getKeyManager (final Class<Q> cls) throws GeneralSecurityException
    {
        try
        {
            // An IllegalArgumentException from the handler is rethrown as GeneralSecurityException
            // with the original as its cause, so callers only need to handle the checked
            // exception.
            return new PrivateKeyHandler<Q> (this.keyManager, this.keyFactory, cls);
        }
        catch (IllegalArgumentException ex)
        {
            throw new GeneralSecurityException ("Primitive type not supported", ex);
        }
    }

    @Override
    public final Class<?> getImplementingClass ()
    {
        return this.keyManager.getClass ();
    }

    @Override
    public final Set<Class<?>> supportedPrimitives ()
    {
        return this.keyManager.primitiveClasses ();
    }

    @Override
    public final Class<?> getPublicKeyManagerClass ()
    {
        return this.keyFactory.getClass ();
    }
}
