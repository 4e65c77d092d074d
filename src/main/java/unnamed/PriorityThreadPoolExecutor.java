/*
 * Runs BitmapHunter jobs on a thread pool that orders waiting work by priority and sizes itself
 * from the network. submit wraps each job in a comparable PriorityFutureTask for the
 * PriorityBlockingQueue. adjustThreadCount maps a NetworkInfo to a thread count and applies it via
 * setPoolSize.
 */
package unnamed;

import android.net.NetworkInfo;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPoolExecutor
extends ThreadPoolExecutor {

    public PriorityThreadPoolExecutor() {
        // The priority queue is unbounded, so threads beyond the core count are never added on
        // their own; only setPoolSize changes the thread count.
        super(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new Utils2.WorkerThreadFactory());
    }

    /**
     * Core must never exceed maximum: growing raises maximum first, and shrinking lowers core
     * first. For example, going from 3 to 1 sets core 1, then maximum 1.
     */
    public final void setPoolSize(int size) {
        if (size > this.getMaximumPoolSize()) {
            this.setMaximumPoolSize(size);
        }
        this.setCorePoolSize(size);
        this.setMaximumPoolSize(size);
    }

    // picks the thread count from the connection type and, for mobile data, its subtype
    public void adjustThreadCount(NetworkInfo networkInfo) {
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            this.setPoolSize(3);
            return;
        }
        int type = networkInfo.getType();
        // Type 0 is mobile data: subtypes 1 and 2 get one thread, subtypes 3 to 6 and 12 get two,
        // and any other subtype gets three.
        if (type == 0) {
            switch (networkInfo.getSubtype()) {
                case 1:
                case 2: {
                    this.setPoolSize(1);
                    return;
                }
                case 3:
                case 4:
                case 5:
                case 6:
                case 12: {
                    this.setPoolSize(2);
                    return;
                }
                default: {
                    this.setPoolSize(3);
                    return;
                }
            }
        }
        // Types 1, 6 and 9 get four threads; any other connected type gets three.
        if (type == 1 || type == 6 || type == 9) {
            this.setPoolSize(4);
            return;
        }
        this.setPoolSize(3);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // The argument must be a BitmapHunter, or the cast throws before anything is queued.
        PriorityFutureTask task = new PriorityFutureTask((BitmapHunter)runnable);
        this.execute(task);
        return task;
    }

    public static final class PriorityFutureTask
    extends FutureTask<BitmapHunter>
    implements Comparable<PriorityFutureTask> {
        public final BitmapHunter task;

        public PriorityFutureTask(BitmapHunter bitmapHunter) {
            super(bitmapHunter, null);
            this.task = bitmapHunter;
        }

        @Override
        public int compareTo(PriorityFutureTask priorityFutureTask) {
            Dispatcher2.Priority priority = this.task.getPriority();
            Dispatcher2.Priority priority2 = priorityFutureTask.task.getPriority();
            // The queue takes the smallest first, so a higher priority ordinal runs earlier:
            // ordinals 2 against 0 give -2. Equal priorities fall back to sequenceNumber, lower
            // first.
            int result = priority == priority2 ? this.task.sequenceNumber - priorityFutureTask.task.sequenceNumber : priority2.ordinal() - priority.ordinal();
            return result;
        }
    }
}
