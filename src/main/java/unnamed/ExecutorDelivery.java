/*
 * Posts request results to a Handler's thread. Each post first tags the request with a marker and
 * then wraps the request and its Response in a ResponseDeliveryRunnable.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class ExecutorDelivery {
    public final Executor executor;

    public ExecutorDelivery(final Handler handler) {
        // The casts in both post methods rely on this field always holding a HandlerExecutor.
        this.executor = new HandlerExecutor(this, handler);
    }

    public final void postError(final Request<?> request, final VolleyError volleyError) {
        request.addMarker("post-error");
        ((HandlerExecutor) this.executor).handler.post(new ResponseDeliveryRunnable(
                request,
                Response.error(volleyError),
                null
        ));
    }

    public final void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
        // The request is marked delivered before the post, so the mark is already set when the
        // runnable runs.
        request.markDelivered();
        request.addMarker("post-response");
        ((HandlerExecutor) this.executor).handler.post(new ResponseDeliveryRunnable(request, response, runnable));
    }
}
