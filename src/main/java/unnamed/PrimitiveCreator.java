package unnamed;

import java.security.GeneralSecurityException;

/**
 * Creates primitives of a given class from keys.
 */
public abstract class PrimitiveCreator<PrimitiveT, KeyT> {
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveCreator(Class<PrimitiveT> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    /**
     * Returns the class of primitives which this creator produces.
     */
    public final Class<PrimitiveT> getPrimitiveClass() {
        return primitiveClass;
    }

    /**
     * @return a primitive for the given {@code key}.
     */
    public abstract PrimitiveT createPrimitive(KeyT key) throws GeneralSecurityException;
}
