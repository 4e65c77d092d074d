/*
 * Lite protocol-buffer style message holding a label string and an optional nested NamedPayload. A
 * single default instance is registered with GeneratedMessageLite when the class loads.
 * dynamicMethod supplies the runtime hooks by switching on the method number minus one.
 */
package unnamed;

public final class LabeledMessage extends GeneratedMessageLite<LabeledMessage, LabeledMessageBuilder> implements MessageLite2 {
	public static final LabeledMessage DEFAULT_INSTANCE;
	public String label;
	public NamedPayload inner;

	public static LabeledMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static LabeledMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static LabeledMessage newBuilderInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int method, Object one, Object two) {
		int index = method - 1;
		// For example, method 4 gives index 3 and a fresh LabeledMessage, method 5 gives a new
		// builder, and method 6 gives the shared default. Unlisted values return null.
		switch (index) {case 0:
			return (byte) 1;
		case 1: return null;
		case 2: {
			Object[] objects = new Object[] {"", ""};
			return newMessageInfo(DEFAULT_INSTANCE, "", objects);
		}
		case 3: return new LabeledMessage();
		case 4: return new LabeledMessageBuilder(null);
		case 5: return DEFAULT_INSTANCE;
		default:
			return null;
		}
	}

	public final String getLabel() {
		return this.label;
	}

	public final NamedPayload getInner() {
		// An unset nested message reads as the NamedPayload default instance, so callers never get
		// null here.
		return this.inner == null ? NamedPayload.getDefaultInstance() : this.inner;
	}

	static {
		DEFAULT_INSTANCE = new LabeledMessage();
		GeneratedMessageLite.registerDefaultInstance(LabeledMessage.class, DEFAULT_INSTANCE);
	}

	public LabeledMessage() {
		this.label = "";
	}
}
