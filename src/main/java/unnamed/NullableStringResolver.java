/*
 * String resolver that prefers its first argument and falls back to the second when the first is
 * null.
 */
package unnamed;

public final class NullableStringResolver extends StringResolver {
    /**
     * First nonnull value.
     */
    @Override
    public final String firstNonNull(String a, String b) {
        // Returns null only when both arguments are null.
        return (a != null) ? a : b;
    }
}
