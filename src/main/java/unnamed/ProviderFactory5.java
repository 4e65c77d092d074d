/*
 * Factory whose get builds a new DefaultCacheService on every call. The shared factory comes from
 * InstanceHolder.
 */
package unnamed;

public final class ProviderFactory5 implements Factory
{

	public static ProviderFactory5 getInstance()
	{
		return InstanceHolder.get();
	}

	@Override
	public final Object get()
	{
		return create();
	}

	public final Object create()
	{
		return new DefaultCacheService();
	}
}
