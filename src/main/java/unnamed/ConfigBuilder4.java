/*
 * Builds a ConfigMessage4: each setter writes one field into the shared instance and returns this
 * for chaining. Every setter first checks isBuilt. If the instance has been built, it calls
 * ensureMutable and clears the flag before writing, so that step runs at most once between builds.
 */
package unnamed;

public final class ConfigBuilder4
    extends MessageBuilderBase<ConfigMessage4, ConfigBuilder4>
        implements MessageLike
{

  public ConfigBuilder4() {
    super(ConfigMessage4.getDefaultInstance());
  }
  /**
   * The Registry argument is ignored, so this constructor behaves like the no-argument one.
   */
  public ConfigBuilder4(Registry unused) {
    super(ConfigMessage4.getDefaultInstance());
  }


  public final ConfigBuilder4 setIndex(int value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setIndex(instance, value);
    return this;
  }


  public final ConfigBuilder4 setTimestamp(long value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setTimestamp(instance, value);
    return this;
  }


  /**
   * Even with an empty iterable, the mutability step still runs if the builder had been built.
   */
  public final ConfigBuilder4 addAllItems(Iterable<? extends ConfigMessage> values) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.addAllItems(instance, values);
    return this;
  }


  public final ConfigBuilder4 setName(String value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setName(instance, value);
    return this;
  }


  public final ConfigBuilder4 setSize(int value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setSize(instance, value);
    return this;
  }


  public final ConfigBuilder4 setDuration(long value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setDuration(instance, value);
    return this;
  }


  public final ConfigBuilder4 setLabel(String value) {
    if (isBuilt) {
      ensureMutable();
      isBuilt = false;
    }
    ConfigMessage4.setLabel(instance, value);
    return this;
  }

}
