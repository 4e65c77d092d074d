package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores a result {@link Bundle} and lets callers wait for it to arrive.
 */
public final class BundleResultHolder extends BundleCallback {

    public boolean resultReady;
    public final AtomicReference<Bundle> resultRef = new AtomicReference<>();

    public static <T> T getTypedValue(Bundle bundle, Class<T> expectedType) {
        if (bundle != null) {
            Object value = bundle.get("");
            if (value != null) {
                try {
                    return expectedType.cast(value);
                } catch (ClassCastException e) {
                    String expectedName = expectedType.getCanonicalName();
                    String actualName = value.getClass().getCanonicalName();
                    Log.w("",
                            String.format("Unexpected object type. Expected, Received".concat(""),
                            expectedName, actualName), e);
                    throw e;
                }
            }
        }
        return null;
    }

    public final Bundle awaitBundle(long timeout) {
        synchronized (resultRef) {
            if (!resultReady) {
                try {
                    resultRef.wait(timeout);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return resultRef.get();
        }
    }

    /**
     * @param timeout in milliseconds.
     * @return the string value of the result bundle, or null
     */
    public final String awaitString(long timeout) {
        return getTypedValue(awaitBundle(timeout), String.class);
    }

    @Override
    public final void onResult(Bundle result) {
        synchronized (resultRef) {
            try {
                // Always set a value before releasing the lock.
                resultRef.set(result);
                resultReady = true;
            } finally {
                resultRef.notify();    // release first waiter
            }
        }
    }
}
