/*
 * A message type built on GeneratedMessage that holds a flags word, an optional config message and
 * a byte payload. Static helpers set fields directly on a given instance. dynamicMethod answers
 * the base class's numbered requests for a new instance, a builder, message info or the shared
 * default instance.
 */
package unnamed;

public final class LocationRequestMessage extends GeneratedMessage<LocationRequestMessage, ConfigBuilder3> implements MessageLite2 {
    public static final LocationRequestMessage DEFAULT_INSTANCE = new LocationRequestMessage();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the instance registered is already built.
        GeneratedMessage.registerDefaultInstance(LocationRequestMessage.class, DEFAULT_INSTANCE);
    }

    public int bitField0_;
    public StatusMessage config_;
    public ByteString data_ = ByteString.EMPTY;

    public static ConfigBuilder3 newBuilder() {
        return (ConfigBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static LocationRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationRequestMessage parseFrom(final ByteString byteString, final ExtensionRegistry extensionRegistry) {
        return GeneratedMessage.parseFrom(LocationRequestMessage.DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void clearFlags(final LocationRequestMessage m, final int bitField0_) {
        m.bitField0_ = 0;
    }

    public static void setConfig(final LocationRequestMessage m, final StatusMessage statusMessage) {
        // Calling getClass() on a null message throws NullPointerException, so a null config is
        // rejected before it is assigned.
        statusMessage.getClass();
        m.config_ = statusMessage;
    }

    public static void setData(final LocationRequestMessage m, final ByteString data_) {
        m.data_ = data_;
    }

    public static LocationRequestMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n, final Object o, final Object o2) {
        // Cases are offsets from n - 1: n = 1 returns 1, n = 3 returns the message info, n = 4 a
        // new message, n = 5 a new builder and n = 6 the default instance; any other n, including
        // 2, returns null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return GeneratedMessage.newMessageInfo(LocationRequestMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new LocationRequestMessage();
            }
            case 4: {
                return new ConfigBuilder3(null);
            }
            case 5: {
                return LocationRequestMessage.DEFAULT_INSTANCE;
            }
        }
    }

    public final StatusMessage getConfig() {
        // Never returns null: an unset config reads as the default instance of StatusMessage.
        if (this.config_ == null) {
            return StatusMessage.getDefaultInstance();
        }
        return this.config_;
    }

    public final ByteString getData() {
        return this.data_;
    }

    public final int getFlags() {
        return this.bitField0_;
    }
}
