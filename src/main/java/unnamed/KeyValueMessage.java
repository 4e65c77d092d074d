/*
 * Generated-style lite message with a name string, a value string and a bit field, both strings
 * starting empty. A shared default instance is registered when the class loads, and dispatch
 * answers the framework's operations by number.
 */
package unnamed;

public final class KeyValueMessage extends GeneratedMessage<KeyValueMessage, KeyValueBuilder>
    implements MessageLite2 {
  public static final KeyValueMessage DEFAULT_INSTANCE;
  public int bitField;
  public String name = "";
  public String value = "";
  static {
    DEFAULT_INSTANCE = new KeyValueMessage();
    GeneratedMessage.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
  }

  public static KeyValueMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dispatch(int op, Object param1, Object param2) {
    // op is shifted down by one, so op 1 returns the byte 1, op 4 a new message, op 5 a new
    // builder and op 6 the default; op 2 and unknown ops return null.
    switch (op - 1) {
    case 0:
      return Byte.valueOf((byte) 1);
    case 2:
      Object[] params = {"", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", params);
    case 3:
      return new KeyValueMessage();
    case 4:
      return new KeyValueBuilder(null);
    case 5:
      return DEFAULT_INSTANCE;
    default:
      return null;
    }
  }
}
