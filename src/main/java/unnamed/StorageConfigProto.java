/*
 * Protobuf-lite style message with a bit field, two ints, three ConfigItem fields and a repeated
 * ConfigItem list. One default instance is created and registered when the class loads.
 * dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class StorageConfigProto extends GeneratedMessage<StorageConfigProto, StorageConfigProtoBuilder> implements MessageOrBuilder {
        public static final StorageConfigProto defaultInstance;
        public int bitField0;
        public int counter;
        public int flags;
        public ConfigItem first;
        public ConfigItem second;
        public ConfigItem third;
        public ProtobufList<ConfigItem> items;
        
        public StorageConfigProto() {
            // Starts the repeated field as an empty list rather than null, so readers need no null
            // check.
            this.items = emptyProtobufList();
        }
        
        static {
            // Built in the static block, so it exists and is registered before any
            // getDefaultInstance call.
            defaultInstance = new StorageConfigProto();
            GeneratedMessage.registerDefaultInstance(StorageConfigProto.class, StorageConfigProto.defaultInstance);
        }
        
    public static StorageConfigProto getDefaultInstance() {
        return StorageConfigProto.defaultInstance;
    }
    
    @Override
    public final Object dynamicMethod(final int n, final Object o, final Object o2) {
        // n is shifted down by one before the switch. So n = 1 returns the byte 1, n = 3 message
        // info, n = 4 a new empty message, n = 5 a new builder and n = 6 the default instance. n =
        // 2 and any other value return null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 2: {
                // Message info is built against the shared default instance and names ConfigItem
                // as the class for its message-typed fields.
                return GeneratedMessage.newMessageInfo(StorageConfigProto.defaultInstance, "", new Object[] { "", "", "", "", "", "", ConfigItem.class, "" });
            }
            case 3: {
                return new StorageConfigProto();
            }
            case 4: {
                return new StorageConfigProtoBuilder(null);
            }
            case 5: {
                return StorageConfigProto.defaultInstance;
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
