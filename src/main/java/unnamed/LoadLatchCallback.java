package unnamed;

import android.app.Activity;

import java.util.concurrent.CountDownLatch;

/**
 * Opens the latch a loading thread waits on once a location's weather has loaded, or failed to.
 */
public class LoadLatchCallback implements ServerApiManager.ServerCallback {
    public final Activity activity;
    public final CountDownLatch latch;

    public LoadLatchCallback(Activity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public void onSuccess() {
        // Success and failure both count down, so the waiting thread is released either way; the
        // latch does not tell which happened.
        latch.countDown();
    }

    @Override
    public void onFailure(Throwable e) {
        latch.countDown();
    }
}
