/*
 * Defines cache control options as distinct bit flags (1, 2, 4) that can be ORed into one int and
 * tested separately. For example, flags 5 is offline, with caching not allowed and storing
 * allowed.
 */
package unnamed;

public enum CacheControlFlag
{
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public final int flag;

    CacheControlFlag(int flag)
    {
        this.flag = flag;
    }

    public static boolean isOffline(int flags)
    {
        return (flags & OFFLINE.flag) != 0;
    }

    public static boolean isCacheAllowed(int flags)
    {
        return (flags & NO_CACHE.flag) == 0;
    }

    public static boolean isStoreAllowed(int flags)
    {
        return (flags & NO_STORE.flag) == 0;
    }
}
