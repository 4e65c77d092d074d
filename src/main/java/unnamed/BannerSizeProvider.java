/*
 * Supplies the banner ad format: getInstance returns the shared BannerSizeHolder instance, and get
 * returns AdFormatType.BANNER after a non-null check.
 */
package unnamed;

public final class BannerSizeProvider implements InstanceFactory
{
    public static BannerSizeProvider getInstance()
    {
        return BannerSizeHolder.get();
    }

    @Override
    public final Object get()
    {
        AdFormatType format = AdFormatType.BANNER;
        Preconditions2.checkNotNull(format);
        return format;
    }
}
