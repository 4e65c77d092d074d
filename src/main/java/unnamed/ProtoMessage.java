/*
 * Message type whose shared default instance is registered with ProtoMessageBase at class load.
 * invokeOperation answers numbered requests as operation minus one: operation 1 gives byte 1, 3
 * the buildInfo result, 4 a new instance, 5 a new builder, and 6 the default instance. Any other
 * number, including 2, gives null.
 */
package unnamed;

public final class ProtoMessage extends ProtoMessageBase<ProtoMessage, ProtoMessageBuilder> implements ProtoReadable
{
    public static final ProtoMessage DEFAULT_INSTANCE;
    public ConfigPart config;
    public int bitField;
    public HeaderPart header;
    /**
     * Every new instance starts with version 1000, the default instance included.
     */
    public int version = 1000;
    
    
    static {
        // DEFAULT_INSTANCE is assigned inside the registration call, so it is set once class
        // initialization finishes.
        ProtoMessageBase.registerDefault (ProtoMessage.class, DEFAULT_INSTANCE = new ProtoMessage ());
    }
    
    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object invokeOperation (final int operation, final Object arg, final Object extra) {
        final int index = operation - 1;
        switch (index) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] array = { "", "", ValueVerifier.instance (), "", "" };
                return ProtoMessageBase.buildInfo (ProtoMessage.DEFAULT_INSTANCE, "", array);
            }
            case 3: {
                return new ProtoMessage ();
            }
            case 4: {
                return new ProtoMessageBuilder (null);
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
