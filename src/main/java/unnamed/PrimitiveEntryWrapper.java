package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Wraps one ProtoBuilder as a PrimitiveEntry that supports exactly one class, the builder's key
 * class, and has no input primitive class.
 */
public final class PrimitiveEntryWrapper implements PrimitiveEntry {

    public final ProtoBuilder primitive;

    public PrimitiveEntryWrapper(final ProtoBuilder p) {
        this.primitive = p;
    }

    @Override
    public final ProtoBuilder<?> getPrimitive() {
        return primitive;
    }

    @Override
    public final <Q> ProtoBuilder<Q> getPrimitiveFor(final Class<Q> p) {
        // Compares with equals against the same key class that getSupportedPrimitiveClasses
        // reports; any other class throws InternalError.
        if (!primitive.getKeyClass().equals(p)) {
            throw new InternalError(
                    "This should never be called, as we always first check supportedPrimitives.");
        }
        return primitive;
    }

    @Override
    public final Class<?> getPrimitiveClass() {
        // Returns the builder object's own runtime class, which can differ from the key class used
        // by the other methods.
        return primitive.getClass();
    }

    @Override
    public final Set<Class<?>> getSupportedPrimitiveClasses() {
        return Collections.<Class<?>>singleton(primitive.getKeyClass());
    }

    @Override
    public final Class<?> getInputPrimitiveClass() {
        return null;
    }
}
