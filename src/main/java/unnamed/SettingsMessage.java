/*
 * Generated-style lite message holding two enum numbers and a byte payload that starts empty. A
 * shared default instance is registered when the class loads. dispatch answers framework
 * operations by number, and the getters turn the stored numbers into enum constants.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, SettingsBuilder>
    implements MessageLite2 {
  public static final SettingsMessage DEFAULT_INSTANCE;
  public int type;
  public int mode;
  public ByteString data = ByteString.EMPTY;
  static {
    DEFAULT_INSTANCE = new SettingsMessage();
    GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
  }

  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the shared default instance itself, not a new message.
   */
  public static SettingsMessage newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dispatch(int op, Object param1, Object param2) {
    // Same mapping as other generated messages: op 1 returns byte 1, op 4 a new message, op 5 a
    // builder, op 6 the default, others null.
    switch (op - 1) {
    case 0:
      return Byte.valueOf((byte) 1);
    case 2:
      Object[] params = {"", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", params);
    case 3:
      return new SettingsMessage();
    case 4:
      return new SettingsBuilder(null);
    case 5:
      return DEFAULT_INSTANCE;
    default:
      return null;
    }
  }

  public final SettingsType getFirstEnum() {
    SettingsType result = SettingsType.forNumber(type);
    // Numbers with no matching constant give UNRECOGNIZED instead of null, so callers never
    // receive null; for example, a type number unknown to forNumber still yields a value.
    return result == null ? SettingsType.UNRECOGNIZED : result;
  }

  public final StatusCode getSecondEnum() {
    StatusCode result = StatusCode.forNumber(mode);
    // Same fallback applies to mode: an unmatched number maps to UNRECOGNIZED.
    return result == null ? StatusCode.UNRECOGNIZED : result;
  }

  public final ByteString getData() {
    return data;
  }
}
