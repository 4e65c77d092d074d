/*
 * Message type holding settings and flags, with one default instance created at class load and
 * registered with ProtoMessageBase. parseFrom decodes bytes against that default. getSettings
 * substitutes the SettingsParams default when no settings are set. invokeOperation maps operation
 * numbers: 1 gives byte 1, 3 the buildInfo result, 4 a new message, 5 a new builder, 6 the
 * default; any other number gives null.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessageBase<SettingsMessage, SettingsMessageBuilder> implements ProtoReadable
{
    /**
     * The field initializer runs before the static block below, because static initializers run in
     * textual order, so registerDefault receives this instance rather than null.
     */
    public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage ();
    public SettingsParams settings;
    public int flags;
    
    public static SettingsMessage getDefaultInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }
    
    public final SettingsParams getSettings() {
        // An unset settings field yields SettingsParams' default rather than null.
        if (this.settings == null) {
            return SettingsParams.getDefaultInstance();
        }
        return this.settings;
    }
    
    static {
        ProtoMessageBase.registerDefault (SettingsMessage.class, DEFAULT_INSTANCE);
    }
    
    public static SettingsMessage parseFrom(final ByteBlock bytes, final ExtensionTable extensionTable) {
        return ProtoMessageBase.parseFrom(SettingsMessage.DEFAULT_INSTANCE, bytes, extensionTable);
    }
    
    @Override
    public final Object invokeOperation(final int operation, final Object arg, final Object extra) {
        // Shifting by one makes case 0 answer operation 1; operation 2 therefore falls to the
        // default and returns null.
        final int index = operation - 1;
        switch (index) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                final Object[] array = { "", "" };
                return ProtoMessageBase.buildInfo(SettingsMessage.DEFAULT_INSTANCE, "", array);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(null);
            }
            case 5: {
                return SettingsMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
    
    public final int getFlags() {
        return this.flags;
    }
}
