package unnamed;

import java.util.List;

/**
 * A supplier which returns a list of futures.
 */
public interface TaskListSource<T> extends Supplier<List<FutureString<T>>> {
}
