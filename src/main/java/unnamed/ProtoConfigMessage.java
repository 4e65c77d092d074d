/*
 * Protobuf lite message holding an optional config submessage and three int fields. dynamicMethod
 * answers the runtime's numbered requests for the message info, a new instance, a builder and the
 * shared default. The getters turn raw fields into safe values: a default config when none is set,
 * and UNRECOGNIZED for enum numbers with no known constant. The static block registers
 * DEFAULT_INSTANCE with the runtime when the class loads.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageLite<ProtoConfigMessage, AlertBuilder>
        implements MessageLite2 {
    public static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    // Field names are resolved reflectively by the message info
    public ProtoConfig2 zzb;
    public int zze;
    public int zzf;
    public int zzg;

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", ""});
            case 4:
                return new ProtoConfigMessage();
            case 5:
                return new AlertBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final ProtoConfig2 getConfig() {
        ProtoConfig2 protoConfig = zzb;
        // Never returns null; an unset config yields the shared default instance, so hasConfig is
        // the only way to tell absence.
        return protoConfig == null ? ProtoConfig2.getDefaultInstance() : protoConfig;
    }

    public final ProtoState getState() {
        ProtoState state = ProtoState.forNumber(zze);
        // An int with no matching constant maps to UNRECOGNIZED instead of null.
        return state == null ? ProtoState.UNRECOGNIZED : state;
    }

    public final ProtoFormat getFormat() {
        ProtoFormat format = ProtoFormat.forNumber(zzg);
        return format == null ? ProtoFormat.UNRECOGNIZED : format;
    }

    public final boolean hasConfig() {
        return this.zzb != null;
    }

    public final int getVersion() {
        return this.zzf;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
