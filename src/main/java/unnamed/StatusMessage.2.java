/*
 * Lite message with a single int status and a shared default instance registered when the class
 * loads. dynamicMethod dispatches on the method number minus one.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessageBuilder> implements MessageLite2 {
	public static final StatusMessage DEFAULT_INSTANCE;
	public int status;

	public static StatusMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static StatusMessage newBuilderInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int method, Object one, Object two) {
		int index = method - 1;
		switch (index) {case 0:
			return (byte) 1;
		case 1: return null;
		case 2: {
			Object[] objects = new Object[] {""};
			return newMessageInfo(DEFAULT_INSTANCE, "", objects);
		}
		case 3: return new StatusMessage();
		case 4: return new StatusMessageBuilder(null);
		case 5: return DEFAULT_INSTANCE;
		default:
			return null;
		}
	}

	public final int getStatus() {
		return status;
	}

	static {
		DEFAULT_INSTANCE = new StatusMessage();
		GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
	}
}
