/*
 * Runs one delayed task on an executor and lets it be frozen and later resumed with the time it
 * had left. schedule replaces the pending runnable, pause cancels a live task and records how much
 * of its delay remained by the clock, and resume reschedules the runnable with that remainder.
 * setActive maps true to resume and false to pause, and the state-changing methods synchronize on
 * this object.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PausableScheduler implements Pausable
{
    public final ScheduledExecutorService executor;
    public final Clock clock;
    public ScheduledFuture<?> pendingTask;
    public long scheduledTime;
    public long remainingDelay;
    public Runnable pendingRunnable;
    public boolean paused;

    public PausableScheduler(ScheduledExecutorService executor, Clock clock)
    {
        // A value of -1 marks no recorded time or delay.
        this.scheduledTime = -1L;
        this.remainingDelay = -1L;
        this.pendingRunnable = null;
        this.paused = false;
        this.executor = executor;
        this.clock = clock;
        AdsInit.getInstance().register(this);
    }

    public final synchronized void pause()
    {
        if(!this.paused)
        {
            if(this.pendingTask != null && !this.pendingTask.isDone())
            {
                this.pendingTask.cancel(true);
                // Uses the same clock as schedule: scheduled at 1000 with a 500 ms delay and
                // paused at 1200, 300 ms remain.
                this.remainingDelay = this.scheduledTime - this.clock.now();
            }
            else
            {
                // With no live task to freeze, -1 keeps resume from rescheduling anything.
                this.remainingDelay = -1L;
            }

            this.paused = true;
        }
    }

    public final synchronized void resume()
    {
        if(this.paused)
        {
            // Only a task cancelled by pause with time left, or one scheduled while paused, is
            // rescheduled; a task already past due is dropped.
            if((this.remainingDelay > 0L && this.pendingTask != null && this.pendingTask.isCancelled())
                || (this.pendingTask == null && this.pendingRunnable != null && this.remainingDelay >= 0L))
            {
                this.pendingTask = this.executor.schedule(this.pendingRunnable, this.remainingDelay, TimeUnit.MILLISECONDS);
            }

            this.paused = false;
        }
    }

    @Override
    public final void setActive(boolean active)
    {
        if(active)
        {
            this.resume();
        }
        else
        {
            this.pause();
        }
    }

    public final synchronized void schedule(final int delay, final Runnable runnable)
    {
        this.pendingRunnable = runnable;
        // Saved so that a later pause can work out the remaining delay.
        this.scheduledTime = this.clock.now() + delay;
        if(this.paused)
        {
            // Frozen until resume, which starts the full delay then.
            this.pendingTask = null;
            this.remainingDelay = delay;
        }
        else
        {
            // Only the most recent future is kept in pendingTask.
            this.pendingTask = this.executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        }
    }
}
