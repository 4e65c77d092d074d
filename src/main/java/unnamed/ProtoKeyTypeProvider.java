package unnamed;

import java.util.logging.Logger;

/**
 * Wraps a {@link PrimitiveGroup} into a {@link WrappedPrimitive}.
 */
public final class ProtoKeyTypeProvider implements ProtoParser {

  // Logger is looked up without keeping a reference.
  static {
    // The logger is looked up but not kept, so nothing here logs.
    Logger.getLogger(ProtoKeyTypeProvider.class.getName());
  }

  /**
   * Returns a wrapper around {@code primitiveSet}.
   */
  @Override
  public final Object wrap(final PrimitiveGroup primitiveSet) {
    // The second argument is always null.
    return new PrimitiveGroupWrapper(primitiveSet, null);
  }

  /**
   * @return the {@link WrappedPrimitive} class object.
   */
  @Override
  public final Class<WrappedPrimitive> getPrimitiveClass() {
    return WrappedPrimitive.class;
  }

  /**
   * @return the {@link WrappedPrimitive} class object.
   */
  @Override
  public final Class<WrappedPrimitive> getInputPrimitiveClass() {
    return WrappedPrimitive.class;
  }
}
