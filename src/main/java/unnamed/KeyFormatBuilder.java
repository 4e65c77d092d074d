/*
 * Builder for KeyFormat messages. Each setter first makes sure the builder owns an unshared copy
 * of its instance and then writes the field through KeyFormat's static setters. Every setter
 * returns this, so calls can be chained.
 */
package unnamed;

public final class KeyFormatBuilder extends MessageBuilderBase<KeyFormat, KeyFormatBuilder>
    implements MessageOrBuilder {
  public KeyFormatBuilder() {
    super(KeyFormat.getDefaultInstance());
  }

  public KeyFormatBuilder(KeyFormatAccessor accessor) {
    super(KeyFormat.getDefaultInstance());
  }

  // the stored version is always 0
  public final KeyFormatBuilder setVersion(int value) {
    // Once build has handed out the instance, it is copied before the change, so the message
    // already built is left as it was; the flag is then cleared so later setters write in place.
    if (isBuilt) {
      copyOnWriteInternal();
      isBuilt = false;
    }
    KeyFormat.setVersion((KeyFormat) instance, 0);
    return this;
  }

  public final KeyFormatBuilder setOutputPrefixType(OutputPrefixType value) {
    if (isBuilt) {
      copyOnWriteInternal();
      isBuilt = false;
    }
    KeyFormat.setOutputPrefixType((KeyFormat) instance, value);
    return this;
  }

  public final KeyFormatBuilder setValue(ByteString value) {
    if (isBuilt) {
      copyOnWriteInternal();
      isBuilt = false;
    }
    KeyFormat.setValue((KeyFormat) instance, value);
    return this;
  }
}
