package unnamed;

/**
 * A callback invoked when an operation is done.
 *
 * @param <T> the type of the operation's value.
 */
@Deprecated
public interface DeprecatedCallback<T> {
    void onDone();
}
