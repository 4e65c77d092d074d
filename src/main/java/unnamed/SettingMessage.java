/*
 * Message of the generated-message kind with an enabled flag and an int value, each marked present
 * by a bit in bitField0. A shared default instance is created and registered in the static
 * initializer, and newBuilder derives builders from it. dynamicMethod answers the
 * generated-message runtime's requests by number, returning a byte, message info, new instances,
 * builders or the default.
 */
package unnamed;

public final class SettingMessage extends GeneratedMessage<SettingMessage, SettingMessageBuilder> implements MessageLite2 {
    public static final SettingMessage DEFAULT_INSTANCE;

    static {
        // Registering while the class loads lets lookups by class find the default instance.
        final SettingMessage settingMessage = DEFAULT_INSTANCE = new SettingMessage();
        GeneratedMessage.registerDefaultInstance(SettingMessage.class, settingMessage);
    }

    public int bitField0;
    public boolean enabled;
    public int value;

    public static SettingMessageBuilder newBuilder() {
        return (SettingMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(SettingMessage message, int value) {
        // The bit value 2 records that value was set, independent of the number stored; setting 0
        // still marks it present.
        message.bitField0 |= 2;
        message.value = value;
    }

    public static void setEnabled(SettingMessage message, boolean enabled) {
        // The bit value 1 records that enabled was set, even when it is set to false.
        message.bitField0 |= 1;
        message.enabled = enabled;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, Object arg0, Object arg1) {
        // Cases are zero-based on methodToInvoke minus one; for example methodToInvoke 4 gives
        // case 3 and a new empty message, while methodToInvoke 2 gives case 1, which falls to
        // default and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new SettingMessage();
            case 4:
                return new SettingMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
