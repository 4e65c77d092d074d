/*
 * Passes the data of each Result on to the stored ResultSink, logging any RemoteException from
 * delivery instead of propagating it.
 */
package unnamed;

import android.os.RemoteException;

public final class ResultForwarder2 implements ResultListener<ResultKey, Object> {
    public final ResultSink listener;

    public ResultForwarder2(Transport transport, ResultSink listener, Scheduler scheduler) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Result resultBundle) {
        try {
            this.listener.deliver(resultBundle.getData());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }

    }
}
