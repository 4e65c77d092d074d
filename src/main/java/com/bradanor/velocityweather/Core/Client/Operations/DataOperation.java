/*
 * Runs one HTTP request per call through load, which opens a connection, writes an optional body,
 * turns a status of 400 or more into an IOException, and reads the whole response into a byte
 * array. executeSync returns null instead of throwing. loadAsync submits the same work to a static
 * pool and passes the bytes, or an Error, to the callback on the pool thread. cancel sets a
 * volatile flag, disconnects any connection in flight and interrupts the task, and no callback
 * runs after it.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import com.bradanor.velocityweather.Core.APICallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One HTTP request for raw bytes. Asynchronous calls run on a shared pool and report nothing once
 * cancelled; the JSON operations build on it.
 */
public class DataOperation {
    /**
     * Shared by every operation; a cached pool starts threads as needed, so many requests can run
     * at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Volatile so that a cancel made on another thread is seen by the pool thread before it calls
     * back.
     */
    private volatile boolean mCanceled;
    /**
     * Set only while load runs, so that cancel can disconnect a connection that is blocked
     * reading.
     */
    private volatile HttpURLConnection mConnection;
    private Future<?> mTask;

    /**
     * Blocks until the body arrives; null when the request fails or is cancelled.
     */
    public byte[] executeSync(String url) {
        try {
            return load("GET", url, null, null);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void cancel() {
        // The flag is set first, so a load that has not started throws "canceled" and one that is
        // finishing skips its callback.
        mCanceled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null)
            connection.disconnect();
        if (mTask != null)
            mTask.cancel(true);
    }

    protected synchronized void loadAsync(String method, String url, byte[] body, String contentType,
                                          APICallback<byte[]> callback) {
        mTask = EXECUTOR.submit(() -> {
            byte[] data;
            try {
                data = load(method, url, body, contentType);
            } catch (IOException e) {
                // An IOException caused by cancel's disconnect is dropped here instead of being
                // reported.
                if (!mCanceled)
                    callback.onError(new Error(e.getMessage(), e));
                return;
            }
            if (!mCanceled)
                callback.onResponse(data);
        });
    }

    private byte[] load(String method, String url, byte[] body, String contentType) throws IOException {
        if (mCanceled)
            throw new IOException("canceled");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        mConnection = connection;
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // The error body is never read, so the caller gets an Error (async) or null (sync)
            // instead.
            if (status >= 400)
                throw new IOException("HTTP " + status + " for " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    bytes.write(buffer, 0, n);
                return bytes.toByteArray();
            }
        } finally {
            // Runs on success and on failure, and clearing the field stops a later cancel from
            // disconnecting a connection that has already finished.
            connection.disconnect();
            mConnection = null;
        }
    }
}
