/*
 * Lite message with a name, a byte payload and an int flags field, plus a shared default instance
 * registered when the class loads. dynamicMethod returns a new instance, a new builder, the
 * default or the message info, chosen by method number minus one.
 */
package unnamed;

public final class NamedPayload extends GeneratedMessageLite<NamedPayload, NamedPayloadBuilder> implements MessageLite2 {
	public static final NamedPayload DEFAULT_INSTANCE;
	public String name;
	public ByteString payload;
	public int flags;

	public static NamedPayload getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static NamedPayload newBuilderInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int method, Object one, Object two) {
		int index = method - 1;
		switch (index) {case 0:
			return (byte) 1;
		case 1: return null;
		case 2: {
			Object[] objects = new Object[] {"", "", ""};
			return newMessageInfo(DEFAULT_INSTANCE, "", objects);
		}
		case 3: return new NamedPayload();
		case 4: return new NamedPayloadBuilder(null);
		case 5: return DEFAULT_INSTANCE;
		default:
			return null;
		}
	}

	public final String getName() {
		return this.name;
	}

	public final ByteString getPayload() {
		return this.payload;
	}

	static {
		DEFAULT_INSTANCE = new NamedPayload();
		GeneratedMessageLite.registerDefaultInstance(NamedPayload.class, DEFAULT_INSTANCE);
	}

	/**
	 * A fresh instance starts with an empty name and ByteString.EMPTY, so both getters return
	 * non-null values, and flags starts at 0.
	 */
	public NamedPayload() {
		this.name = "";
		this.payload = ByteString.EMPTY;
	}
}
