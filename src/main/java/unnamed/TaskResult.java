/*
 * Adapts a FutureString into a TaskResult without wrapping twice.
 */
package unnamed;

public class TaskResult<V> extends FutureHolder<V> {
    public static <V> TaskResult<V> wrap(FutureString<V> futureString) {
        // An input that is already a TaskResult is returned as is; anything else is wrapped in
        // ForwardingTaskResult.
        TaskResult taskResult = futureString instanceof TaskResult ? (TaskResult)futureString : new ForwardingTaskResult<>(futureString);
        return taskResult;
    }
}
