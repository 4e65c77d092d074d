/*
 * Generated message with a version, a nested ApiClient and a ByteString of data. Messages are
 * built with newBuilder or read with parseFrom against the shared default instance. dynamicMethod
 * answers the runtime's numbered requests.
 */
package unnamed;

public final class LocationInfoProto extends GeneratedMessage<LocationInfoProto, LocationInfoProtoBuilder>
    implements MessageOrBuilder {
  public static final LocationInfoProto DEFAULT_INSTANCE = new LocationInfoProto();
  public int version_;
  public ApiClient info_;
  /**
   * Starts as the empty ByteString rather than null, so getData on a new message returns empty
   * bytes.
   */
  public ByteString data_ = ByteString.EMPTY;

  static {
    GeneratedMessage.registerDefaultInstance(LocationInfoProto.class, DEFAULT_INSTANCE);
  }

  public static LocationInfoProtoBuilder newBuilder() {
    return (LocationInfoProtoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static LocationInfoProto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LocationInfoProto parseFrom(ByteString data, ExtensionRegistry extensionRegistry) {
    return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  // the stored version is always 0
  public static void setVersion(LocationInfoProto message, int value) {
    message.version_ = 0;
  }

  public static void setInfo(LocationInfoProto message, ApiClient value) {
    // getClass is called only for its side effect: a null value throws NullPointerException here,
    // before the field is written.
    value.getClass();
    message.info_ = value;
  }

  public static void setData(LocationInfoProto message, ByteString value) {
    // Unlike setInfo, this setter has no null check.
    message.data_ = value;
  }

  public final ApiClient getInfo() {
    ApiClient info = this.info_;
    // An unset info field reads as ApiClient's default instance, so callers of getInfo never get
    // null.
    return info == null ? ApiClient.getDefaultInstance() : info;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // method ids are one-based
    int index = method - 1;
    // Ids map as in other generated messages: 1 returns byte 1, 3 the message info, 4 a new empty
    // message, 5 a new builder, 6 DEFAULT_INSTANCE, and 2 or any other id returns null.
    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new LocationInfoProtoBuilder(null);
        }
        return new LocationInfoProto();
      }
      // Three entries, one per field, are passed with the info string to newMessageInfo.
      Object[] objects = {"", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
    return (byte) 1;
  }

  public final ByteString getData() {
    return data_;
  }

  public final int getVersion() {
    return version_;
  }
}
