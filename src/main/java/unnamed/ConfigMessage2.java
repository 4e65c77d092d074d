/*
 * Message with a bit field, a count, a Header2 config, a title and a subtitle, whose creation and
 * description go through dynamicMethod. One default instance is created and registered with
 * LiteMessage when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends LiteMessage<ConfigMessage2, ThreatDetailsBuilder> implements MessageLike {
    public static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    public int bitField0;
    public int count_;
    public Header2 config_;
    public String title_ = "";
    public String subtitle_ = "";

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The code is shifted down by one. Code 1 returns byte 1, 3 the message info, 4 a new
        // empty message, 5 a new builder and 6 the default instance, while 2 and any other code
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;

            case 2:
                // Slot 2 holds MessageKind's verifier and the other five slots hold empty strings.
                Object[] objArr = new Object[6];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = MessageKind.verifier();
                objArr[3] = "";
                objArr[4] = "";
                objArr[5] = "";
                return LiteMessage.createMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objArr);

            case 3:
                return new ConfigMessage2();

            case 4:
                return new ThreatDetailsBuilder(null);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                return null;
        }
    }
}
