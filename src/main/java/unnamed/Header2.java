/*
 * Generated message holding three optional integer fields, width, height and density. It keeps a
 * bit mask of which fields were set. The static setters write a field and set its bit.
 * dynamicMethod answers the runtime's numbered requests for builders, new instances and the field
 * layout.
 */
package unnamed;

public final class Header2 extends GeneratedMessage<Header2, Header2Builder>
    implements MessageOrBuilder {
  public static final Header2 DEFAULT_INSTANCE = new Header2();
  /**
   * Bit 1 marks width, 2 marks height and 4 marks density; setting width and then density leaves
   * the mask at 5.
   */
  public int presenceBits;
  public int width_;
  public int height_;
  public int density_;

  static {
    GeneratedMessage.registerDefaultInstance(Header2.class, DEFAULT_INSTANCE);
  }

  public static Header2Builder newBuilder() {
    return (Header2Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Header2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setWidth(Header2 message, int value) {
    message.presenceBits |= 1;
    message.width_ = value;
  }

  public static void setHeight(Header2 message, int value) {
    message.presenceBits |= 2;
    message.height_ = value;
  }

  public static void setDensity(Header2 message, int value) {
    message.presenceBits |= 4;
    message.density_ = value;
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // method ids are one-based
    int index = method - 1;
    // Method ids map as follows: 1 returns byte 1, 3 returns the message info, 4 a new empty
    // message, 5 a new builder, 6 DEFAULT_INSTANCE, and 2 or any other id returns null. For
    // example, method 3 gives index 2, which passes the first test and stops at the second.
    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new Header2Builder(null);
        }
        return new Header2();
      }
      // The field table and the info string are passed to newMessageInfo exactly as written.
      Object[] objects = {"", "", "", ""};
      return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE,
          "",
          objects);
    }
    return (byte) 1;
  }
}
