/*
 * A builder for KeyMessage that starts from the default KeyMessage instance.
 */
package unnamed;

public final class KeyMessageBuilder extends MessageBuilder3<KeyMessage, KeyMessageBuilder> implements MessageLite2 {
    public KeyMessageBuilder(Registry registry) {
        super(KeyMessage.getDefaultInstance());
    }

}
