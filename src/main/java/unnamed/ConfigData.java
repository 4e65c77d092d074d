/*
 * Holds a lite protobuf-style configuration message. Presence of some fields is recorded as bits
 * in bitField0. dynamicMethod answers numbered requests from the LiteMessage base for instances,
 * builders and schema info. A single default instance is created and registered in the static
 * block and returned by both static getters.
 */
package unnamed;

public final class ConfigData extends LiteMessage<ConfigData, ConfigBuilder2> implements MessageLite2 {
    public int bitField0;
    public int mode;
    public SourceConfig sourceConfig;
    public Tracker location;
    public StorageConfig storageConfig;
    public ExtraConfig extraConfig;
    public VectorProto vectorInfo;
    public DetailsMessage details;
    public OptionsMessage options;
    public int refreshInterval = 1000;
    public ProtoList<EntryMessage> entries = LiteMessage.emptyList();
    public ProtoList<AlertMessage> alerts = LiteMessage.emptyList();
    public static final ConfigData DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int n, Object object, Object object2) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return LiteMessage.buildMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TrackerRequest.verifier(), "", Utils.verifier(), "", "", "", EntryMessage.class, "", "", "", "", "", "", AlertMessage.class});
            }
            case 3: {
                return new ConfigData();
            }
            case 4: {
                return new ConfigBuilder2(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    /**
     * Falls back to Tracker's default instance when location is unset.
     */
    public final Tracker getLocation() {
        Tracker tracker = this.location;
        if (tracker == null) {
            tracker = Tracker.getDefaultInstance();
        }
        return tracker;
    }

    public static ConfigData getInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ConfigData configData;
        DEFAULT_INSTANCE = configData = new ConfigData();
        LiteMessage.registerDefault(ConfigData.class, configData);
    }

    public static void setMode(ConfigData configData, TrackerRequest trackerRequest) {
        // Stores the request's number and sets bit value 1 to mark mode present.
        configData.mode = trackerRequest.getNumber();
        configData.bitField0 |= 1;
    }

    public static void setLocation(ConfigData configData, Tracker tracker) {
        // Throws NullPointerException on a null tracker before anything is changed.
        tracker.getClass();
        configData.location = tracker;
        configData.bitField0 |= 8;
    }

    public static ConfigData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
