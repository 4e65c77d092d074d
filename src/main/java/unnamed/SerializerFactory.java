package unnamed;

public final class SerializerFactory implements Factory {
  /**
   * The argument is ignored. get always wraps GlobalConfig.serializer.
   */
  public SerializerFactory(Provider<DefaultSerializer> sub) {}

  @Override
  public final Object get() {
    DefaultSerializer handle = GlobalConfig.serializer;
    // Throws before wrapping if no serializer has been set.
    Preconditions2.checkNotNull(handle);
    return new SerializerHolder(handle);
  }
}
