package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * An executor service whose task methods return {@link FutureString} instances.
 */
public interface DefaultSerializer extends ExecutorService {

    FutureString<?> submit(Runnable task);

    <T> FutureString<T> submit(Callable<T> task);
}
