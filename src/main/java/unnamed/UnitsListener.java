package unnamed;

/**
 * Hears the forecast SDK's units change with the SDK's measurement system.
 */
public interface UnitsListener {
    /**
     * Empty by default, so only listeners that react to units need to override it.
     */
    default void onUnitsChanged() {}
}
