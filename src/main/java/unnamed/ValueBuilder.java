/*
 * Builder for ValueMessage. Every setter first copies the message if a build has happened since
 * the last change, then writes one field through a static ValueMessage setter and returns this for
 * chaining. Both constructors start from the ValueMessage default instance, and the ActionTypeMap
 * argument is not kept.
 */
package unnamed;

public final class ValueBuilder extends MessageBuilder3<ValueMessage, ValueBuilder> implements MessageLite2 {
	public ValueBuilder() {
		super(ValueMessage.getDefaultInstance());
	}

	public ValueBuilder(ActionTypeMap typeMap) {
		super(ValueMessage.getDefaultInstance());
	}

	public final ValueBuilder setLongValue(long value) {
		// Clearing isBuilt after copyOnWriteInternal means only the first setter after a build
		// makes a copy. For example, a build followed by setLongValue and setStringValue copies
		// once, before setLongValue.
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setLongValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setStringValue(String value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setStringValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setBytesValue(ValueData value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setBytesValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setNameValue(String value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setNameValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setTagValue(String value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setTagValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setLabelValue(String value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setLabelValue((ValueMessage)instance, value);
		return this;
	}

	public final ValueBuilder setDetailValue(String value) {
		if (isBuilt) {
			copyOnWriteInternal();
			isBuilt = false;
		}

		ValueMessage.setDetailValue((ValueMessage)instance, value);
		return this;
	}
}
