/*
 * Represents a protobuf-lite style configuration message built on b84, with scalar, enum, location
 * and repeated item fields plus the presence bitmask zzb. Static setters write a field and set its
 * bit. Enum values are stored as numbers and mapped back by the getters, which fall back to a
 * default constant for unknown numbers. The static block creates DEFAULT_INSTANCE and registers it
 * with b84, and newBuilder, parseFrom and a() all depend on that instance.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage extends b84<ConfigMessage, ConfigMessageBuilder> implements j94 {
    public static final h84<Integer, ConfigItem> ITEM_CONVERTER = new ItemConverter();
    public static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits, one per setter: timestamp 1, source type 2, start 4, end 8, location 16,
     * level 32, mode 64, format 128, altitude 256, priority 512, status 1024. For example, setting
     * timestamp and level gives 1 | 32 = 33.
     */
    public int zzb;
    public int zzp;
    public int zzo;
    public int zzq;
    /**
     * Repeated items are kept as their integer numbers, and getItemList wraps them with
     * ITEM_CONVERTER to present ConfigItem values.
     */
    public g84 zzi = b84.a_6();
    public long zze;
    public int zzf;
    public LocationMessage zzk;
    public long zzg;
    public long zzh;
    public int zzl;
    public int zzn;
    public int zzm;

    public ConfigMessage() {
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.a_9();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(byte[] bytes) {
        return b84.a(DEFAULT_INSTANCE, bytes);
    }

    public static void setTimestamp(ConfigMessage configMessage, long value) {
        configMessage.zzb |= 1;
        configMessage.zze = value;
    }

    public static void setSourceType(ConfigMessage configMessage, Utils value) {
        configMessage.zzf = value.a_3();
        configMessage.zzb |= 2;
    }

    public static void setStartTime(ConfigMessage configMessage, long value) {
        configMessage.zzb |= 4;
        configMessage.zzg = value;
    }

    public static void setEndTime(ConfigMessage configMessage, long value) {
        configMessage.zzb |= 8;
        configMessage.zzh = value;
    }

    public static void setLocation(ConfigMessage configMessage, LocationMessage location) {
        // Dereferences location so that a null argument throws NullPointerException before the
        // field or its bit changes.
        location.getClass();
        configMessage.zzk = location;
        configMessage.zzb |= 16;
    }

    public static void setLevel(ConfigMessage configMessage, Utils value) {
        configMessage.zzl = value.a_3();
        configMessage.zzb |= 32;
    }

    public static void setMode(ConfigMessage configMessage, Utils value) {
        configMessage.zzm = value.a_3();
        configMessage.zzb |= 64;
    }

    public static void setFormat(ConfigMessage configMessage, Utils value) {
        configMessage.zzn = value.a_3();
        configMessage.zzb |= 128;
    }

    public static void setAltitude(ConfigMessage configMessage, int value) {
        configMessage.zzb |= 256;
        configMessage.zzo = value;
    }

    public static void setPriority(ConfigMessage configMessage, Utils value) {
        configMessage.zzp = value.a_3();
        configMessage.zzb |= 512;
    }

    public static void setStatus(ConfigMessage configMessage, ConfigStatus value) {
        configMessage.zzq = value.a_3();
        configMessage.zzb |= 1024;
    }

    public static void addAllItems(ConfigMessage configMessage, Iterable iterable) {
        g84 items = configMessage.zzi;
        // When items.b() is false, the list is first replaced by b84.a(items). The appends then go
        // to that replacement, storing each item's a_3() number.
        if (!items.b())
            configMessage.zzi = b84.a(items);
        for (ConfigItem item : (Iterable<ConfigItem>) iterable) {
            configMessage.zzi.a_4(item.a_3());
        }
    }

    // Answers the protobuf runtime's requests, selected by method id.
    @Override
    public final Object a(int i, Object obj, Object obj2) {
        // Id 1 yields byte 1. Ids 3, 4, 5 and 6 give the schema, a new message, a new builder and
        // the default instance, and any other id returns null.
        if (i - 1 == 0)
            return (byte) 1;
        if (i == 3) {
            // Verifiers sit in this array next to the entries for the enum-typed and item fields.
            Object[] info = {"", "", "", Utils.verifier(),
                    "", "", "", ConfigItem.verifier(), "", "", Utils.verifier(),
                    "", Utils.verifier(), "", Utils.verifier(), "", "", Utils.verifier(), "", ConfigStatus.verifier()};
            return b84.a(DEFAULT_INSTANCE,
                    "", info);
        }
        if (i == 4) {
            return new ConfigMessage();
        }
        if (i == 5) {
            return new ConfigMessageBuilder(null);
        }
        if (i != 6) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final long getTimestamp() {
        return this.zze;
    }

    public final Utils getSourceType() {
        // An unknown stored number maps to null and is reported as ENUM_FALSE. Level, mode, format
        // and priority use the same fallback.
        Utils type = Utils.fromNumber(zzf);
        return type == null ? Utils.ENUM_FALSE : type;
    }

    public final List<ConfigItem> getItemList() {
        return new i84<>(zzi, ITEM_CONVERTER);
    }

    public final LocationMessage getLocation() {
        LocationMessage location = zzk;
        // Never returns null: an unset location yields LocationMessage's default instance.
        return location == null ? LocationMessage.getDefaultInstance() : location;
    }

    public final long getStartTime() {
        return zzg;
    }

    public final long getEndTime() {
        return zzh;
    }

    public final Utils getLevel() {
        Utils type = Utils.fromNumber(zzl);
        return type == null ? Utils.ENUM_FALSE : type;
    }

    public final Utils getMode() {
        Utils type = Utils.fromNumber(zzm);
        return type == null ? Utils.ENUM_FALSE : type;
    }

    public final Utils getFormat() {
        Utils type = Utils.fromNumber(zzn);
        return type == null ? Utils.ENUM_FALSE : type;
    }

    public final int getAltitude() {
        return zzo;
    }

    public final Utils getPriority() {
        Utils type = Utils.fromNumber(zzp);
        return type == null ? Utils.ENUM_FALSE : type;
    }

    public final ConfigStatus getStatus() {
        ConfigStatus status = ConfigStatus.fromNumber(this.zzq);
        // Unknown status numbers fall back to UNSPECIFIED.
        return status == null ? ConfigStatus.UNSPECIFIED : status;
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        // Runs at class load, so DEFAULT_INSTANCE is set before newBuilder, parseFrom or a() can
        // read it.
        b84.a(ConfigMessage.class, configMessage);
    }
}
