/*
 * Catching future whose fallback is asynchronous. When the input fails with the given exception
 * type, the stored AsyncFunction maps the cause to another future, and the outcome follows that
 * future.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncFunctionFuture<V, X extends Throwable> extends AbstractCatchingFuture {
    public AsyncFunctionFuture(FutureString<? extends V> input, Class<X> exceptionType, AsyncFunction<? super X, ? extends V> function) {
        super(input, exceptionType, function);
    }

    @Override
    public final Object doFallback(Object fallback, Throwable cause) throws RemoteException, IOException, JSONException, InvalidArgument, JsonParseException, JsEngineException, AdRequestException {
        AsyncFunction function = (AsyncFunction) fallback;
        FutureString output = function.apply(cause);
        // A null return is rejected here, so a fallback must return a future, even one that
        // already holds null.
        Preconditions.checkNotNull(output,
                "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
                function);
        return output;
    }

    @Override
    public final void setResult(Object result) {
        // Expects the future produced by doFallback; the outcome then follows that future.
        setFuture((FutureString) result);
    }
}
