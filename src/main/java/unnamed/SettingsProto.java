/*
 * Lite protocol message with three fields and a single default instance, created and registered
 * when the class loads. dispatch answers the runtime's operation codes with one of these: a
 * constant marker, schema information built from the default instance, a new message, a new
 * builder, or the default instance.
 */
package unnamed;

public final class SettingsProto extends LiteMessage<SettingsProto, SettingsProtoBuilder> implements MessageLite2 {
    public static final SettingsProto DEFAULT_INSTANCE;
    public int bitField;
    public int valueE;
    public long valueF = -1L;

    static {
        SettingsProto settings = new SettingsProto();
        DEFAULT_INSTANCE = settings;
        LiteMessage.registerDefault(SettingsProto.class, settings);
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int operation, Object arg1, Object arg2) {
        // Operation codes are shifted down by one, so code 1 maps to case 0. Code 2, and any code
        // outside 1 to 6, returns null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", SettingsMode.getVerifier(), ""};
                return LiteMessage.buildMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }


}
