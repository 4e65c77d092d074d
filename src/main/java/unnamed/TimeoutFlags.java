package unnamed;

public final class TimeoutFlags
{
    public static final ConfigFlag<Long> renderingTimeoutMs;

    // only the rendering timeout is kept; the other flags are just registered
    static {
        ConfigFlag.ofLong ("gads:ad_loader:timeout_ms", 60000L);
        renderingTimeoutMs = ConfigFlag.ofLong ("gads:rendering:timeout_ms", 60000L);
        ConfigFlag.ofLong ("gads:resolve_future:default_timeout_ms", 30000L);
    }
}
