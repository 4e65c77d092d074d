/*
 * An abstract base for generated messages that adds a public set of unknown fields on top of
 * GeneratedMessage and implements MessageLite2.
 */
package unnamed;

public abstract class GeneratedMessage2<MessageType extends GeneratedMessage2<MessageType, BuilderType>,
                                        BuilderType> extends
        GeneratedMessage<MessageType, BuilderType> implements MessageLite2 {
  public UnknownFieldSet unknownFields;

  public GeneratedMessage2() {
    UnknownFieldSet.getDefaultInstance();
    // Every construction ends in a NullPointerException.
    throw null;
  }
}
