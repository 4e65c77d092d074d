/*
 * Fluent builder over a LocationRequestMessage that starts from the message's default instance.
 * Each setter forwards one value to a static mutator on that message and returns the builder, so
 * calls can be chained.
 */
package unnamed;

public final class ConfigBuilder3 extends MessageBuilder3<LocationRequestMessage, ConfigBuilder3> implements MessageLite2
{
	public ConfigBuilder3()
	{
		super(LocationRequestMessage.defaultInstance());
	}

	// The argument is not used; the value written is always 0.
	public final ConfigBuilder3 setIndex(int index)
	{
		// After a build, the copy is made only once. Clearing isBuilt lets later setters in the
		// same chain write straight into the instance without copying again.
		if (isBuilt)
		{
			copyOnWrite();
			isBuilt = false;
		}
		LocationRequestMessage.clearFlags((LocationRequestMessage) this.instance, 0);
		return this;
	}

	public final ConfigBuilder3 setSource(StatusMessage source)
	{
		if (isBuilt)
		{
			copyOnWrite();
			isBuilt = false;
		}
		LocationRequestMessage.setConfig((LocationRequestMessage) this.instance, source);
		return this;
	}

	public final ConfigBuilder3 setExtension(ByteString extension)
	{
		if (isBuilt)
		{
			copyOnWrite();
			isBuilt = false;
		}
		LocationRequestMessage.setData((LocationRequestMessage) this.instance, extension);
		return this;
	}

	/**
	 * Ignores the SwitchMap argument and delegates to the no-argument constructor.
	 */
	public ConfigBuilder3(SwitchMap switchMap)
	{
		this();
	}
}
