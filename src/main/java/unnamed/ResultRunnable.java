/*
 * Wraps a pending result so that running this runnable passes it, with its dispatcher, to
 * ResultDispatcher.deliver.
 */
package unnamed;

public final class ResultRunnable implements Runnable
{
    public final ResultDispatcher owner;
    public final PendingResult result;

    public ResultRunnable(ResultDispatcher owner, PendingResult result)
    {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run()
    {
        ResultDispatcher.deliver(this.owner, this.result);
    }
}
