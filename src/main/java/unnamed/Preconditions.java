package unnamed;

/**
 * Argument checks of the forecast SDK's serializers.
 */
public class Preconditions {
    /**
     * Throws IllegalArgumentException with the message when the value is null or false.
     */
    public static void require(String message, Object value) {
        // Besides null only Boolean false fails; other values, even 0 or an empty string, pass.
        if (value == null || Boolean.FALSE.equals(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
