package com.bradanor.velocityweather;

import com.bradanor.velocityweather.Core.Client.AuthAPIClient;
import com.bradanor.velocityweather.Core.SDKConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.WeatherServer;

/**
 * Starts the stand-in weather server once per class loader, before the SDK reads its hosts, and
 * signs the SDK in with the key it issues.
 */
public final class StandIn {
    private static WeatherServer server;

    public static synchronized WeatherServer server() {
        if (server == null) {
            server = WeatherServer.start(0);
            System.setProperty("velocityweather.server", server.url());
        }
        return server;
    }

    /** Runs a call that reports through an APICallback and returns its answer, or throws its error. */
    public static <T> T await(java.util.function.Consumer<com.bradanor.velocityweather.Core.APICallback<T>> call)
            throws InterruptedException {
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new com.bradanor.velocityweather.Core.APICallback<T>() {
            @Override public void onResponse(T response) {
                result[0] = response;
                done.countDown();
            }

            @Override public void onError(Error error) {
                result[1] = error;
                done.countDown();
            }
        });
        if (!done.await(30, TimeUnit.SECONDS))
            throw new AssertionError("no answer");
        if (result[1] != null)
            throw (Error) result[1];
        @SuppressWarnings("unchecked") T answer = (T) result[0];
        return answer;
    }

    /** Runs the main looper, 50 ms of its clock at a time, until done holds; fails after 30 s. */
    public static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Exchanges the app's open secret for a key and secret and hands them to the SDK. */
    public static synchronized void signIn() throws InterruptedException {
        server();
        String[] pair = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        new AuthAPIClient().requestAuth("YOUR_API_KEY", "YOUR_API_SECRET", new AuthAPIClient.Callback() {
            @Override public void onResponse(String key, String secret) {
                pair[0] = key;
                pair[1] = secret;
                done.countDown();
            }

            @Override public void onError(Error error) {
                done.countDown();
            }
        });
        if (!done.await(20, TimeUnit.SECONDS) || pair[0] == null)
            throw new IllegalStateException("the stand-in server issued no key");
        SDKConfiguration.setSharedAccessKeyAndSecret(pair[0], pair[1]);
    }
}
