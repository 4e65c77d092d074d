/*
 * Message class with one shared default instance, registered when the class loads; static setters
 * write a field and set its bit in bitField.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage<ProtoConfig, BuilderImpl> implements MessageLite2 {
    public static final ProtoConfig defaultInstance;
    public int bitField;
    public int count;
    public Header2 header;
    public SubConfig nested;
    /**
     * The three limit fields start at 1000 on every new instance, the default instance included.
     */
    public int maxLimit = 1000;
    public int minLimit = 1000;
    public String name = "";
    public int defaultLimit = 1000;
    public int mode;

    public static ProtoConfig getDefaultInstance() {
        return defaultInstance;
    }

    public static void setName(ProtoConfig instance, String value) {
        instance.bitField |= 1;
        instance.name = value;
    }

    public static void setHeader(ProtoConfig instance, Header2 value) {
        // getClass throws a NullPointerException on a null header before any field changes.
        value.getClass();
        instance.header = value;
        instance.bitField |= 8;
    }

    public static ProtoConfig getRootInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // The selector is shifted down by one, so method 1 returns byte 1, 3 the message info, 4 a
        // new instance, 5 a new builder, 6 the default instance, and 2 or any other value null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[] {"", "", "", "", "", "", "", Message2.getVerifier(), "", Message2.getVerifier(), "", Message2.getVerifier()};
                return GeneratedMessage.newMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new BuilderImpl(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        ProtoConfig protoConfig = new ProtoConfig();
        defaultInstance = protoConfig;
        GeneratedMessage.registerDefaultInstance(ProtoConfig.class, protoConfig);
    }
}
