/*
 * Runs one image load on a worker thread and reports the outcome to a HunterCallback. forRequest
 * picks the first RequestHandler that accepts the request. Several actions for the same key can
 * share one hunter through attach and detach, and its priority is kept at the highest priority
 * among them. run() checks the memory cache, otherwise loads through the handler and decodes any
 * stream. It then applies size, rotation and custom transformations under a global lock, and calls
 * onComplete, onError or onRetry. The future field is set by the caller and drives isCancelled and
 * cancelIfNoActions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Dispatcher2.LoadedFrom;
import unnamed.Dispatcher2.Priority;

public class BitmapHunter implements Runnable {
    /**
     * Extra actions beyond the primary one; created lazily with room for three on the second
     * attach.
     */
    public List<Action2> actions;
    /**
     * Primary action; null once detached, and then further attaches refill this slot first.
     */
    public Action2 action;
    /**
     * Assigned from outside when the hunter is submitted; null until then, so the cancel checks
     * return false.
     */
    public Future<?> future;
    public final MemoryCache memoryCache;
    public final Dispatcher2 dispatcher;
    public Bitmap result;
    public final Stats stats;
    public final HunterCallback listener;
    public final int memoryPolicy;
    public int networkPolicy;
    public final int sequenceNumber;
    public static final Object LOCK = new Object();
    /**
     * Retry budget taken from the handler's retry count, reduced by shouldRetry; at zero,
     * loadBitmap marks the request offline-only.
     */
    public int networkRetryCount;
    /**
     * Each thread keeps its own buffer that starts with the fixed prefix, so renaming only swaps
     * the part after it.
     */
    public static final ThreadLocal<StringBuilder> threadNameBuilder = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder("Picasso-");
        }
    };
    /**
     * Supplies sequence numbers that increase across all hunters, starting at 1.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();

    public LoadedFrom loadedFrom;
    public final Request data;
    /**
     * Rotation reported by the handler result; nonzero forces the transform step in loadBitmap.
     */
    public int exifRotation;
    /**
     * Highest priority among attached actions, raised by attach and recomputed by detach.
     */
    public Priority priority;
    /**
     * Set by run() on failure; stays null when an offline response has code 504.
     */
    public Exception exception;
    public final String key;
    public final RequestHandler requestHandler;

    /**
     * Fallback accepting every request; its load throws, which run() reports through onError.
     */
    public static final RequestHandler unrecognizedHandler = new RequestHandler() {
        @Override
        public boolean canHandle(Request data) {
            return true;
        }

        @Override
        public Result load(Request data, int networkPolicy) {
            throw new IllegalStateException("Unrecognized type of request: " + data);
        }
    };

    public BitmapHunter(Dispatcher2 dispatcher, HunterCallback listener, MemoryCache memoryCache, Stats stats, Action2 action, RequestHandler requestHandler) {
        // The counter is atomic, so hunters built on different threads still get distinct numbers.
        this.sequenceNumber = idCounter.incrementAndGet();
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.memoryCache = memoryCache;
        this.stats = stats;
        this.action = action;
        this.key = action.getKey();
        this.data = action.getData();
        this.priority = action.getPriority();
        this.memoryPolicy = action.getMemoryPolicy();
        this.networkPolicy = action.getNetworkPolicy();
        this.requestHandler = requestHandler;
        // The budget is copied, so spending it never changes the handler's own count.
        this.networkRetryCount = requestHandler.getRetryCount();
    }

    public int getMemoryPolicy() {
        return memoryPolicy;
    }

    public Bitmap getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public String getKey() {
        return key;
    }

    public List<Action2> getActions() {
        return actions;
    }

    public LoadedFrom getLoadedFrom() {
        return loadedFrom;
    }

    /**
     * Marks 64 KB so the type sniff and the optional sizing pass can rewind the stream. WebP data
     * is read fully and decoded twice from the byte array. Other data is decoded from the stream,
     * with a reset between passes. On the WebP path a null decode is returned as is, while the
     * stream path turns it into an IOException.
     */
    public static Bitmap decodeStream(InputStream stream, Request data) throws IOException {
        MarkableStream markStream = new MarkableStream(stream);
        long mark = markStream.mark(1024 * 64);
        BitmapFactory.Options options = RequestHandler.createBitmapOptions(data);
        // When sampling is required, a first decode with the same options is used to work out the
        // sample size before the real decode.
        boolean calculateSize = RequestHandler.requiresInSampling(options);
        boolean isWebPFile = Utils2.isWebPFile(markStream);
        // Rewinds past the bytes that the WebP check consumed.
        markStream.reset(mark);
        if (isWebPFile) {
            byte[] bytes = Utils2.toByteArray(markStream);
            if (calculateSize) {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                RequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, options, data);
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            if (calculateSize) {
                BitmapFactory.decodeStream(markStream, null, options);
                RequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, options, data);
                // The sizing pass reads through the stream, so it must be rewound to the mark
                // before the real decode.
                markStream.reset(mark);
            }

            Bitmap bitmap = BitmapFactory.decodeStream(markStream, null, options);
            if (bitmap == null) {
                throw new IOException("Failed to decode stream.");
            } else {
                return bitmap;
            }
        }
    }

    /**
     * Returns LOW when no action is attached, otherwise the priority with the largest ordinal.
     * Example: the primary has ordinal 1 and the list holds ordinals 2 and 0; the result is the
     * one with ordinal 2.
     */
    public final Priority computePriority() {
        Priority result = Priority.LOW;
        boolean hasMultiple = actions != null && !actions.isEmpty();
        boolean hasSingle = action != null;
        if (!hasSingle && !hasMultiple) {
            return result;
        } else {
            if (hasSingle) {
                result = action.getPriority();
            }

            if (hasMultiple) {
                int i = 0;

                for (int n = actions.size(); i < n; ++i) {
                    Priority actionPriority = actions.get(i).getPriority();
                    if (actionPriority.ordinal() > result.ordinal()) {
                        result = actionPriority;
                    }
                }
            }

            return result;
        }
    }

    public Dispatcher2 getDispatcher() {
        return dispatcher;
    }

    public Request getData() {
        return data;
    }

    public Action2 getAction() {
        return action;
    }

    /**
     * An action that fills the empty primary slot leaves priority untouched. Any later action is
     * appended to the list and raises priority if its ordinal is higher.
     */
    public void attach(Action2 action) {
        boolean loggingEnabled = dispatcher.debugging;
        Request data = action.data;
        if (this.action == null) {
            this.action = action;
            if (loggingEnabled) {
                if (actions != null && !actions.isEmpty()) {
                    Utils2.log("Hunter", "joined", data.getLogId(), Utils2.getLogMessage(this, "to "));
                } else {
                    Utils2.log("Hunter", "joined", data.getLogId(), "to empty hunter");
                }
            }

        } else {
            if (actions == null) {
                actions = new ArrayList<>(3);
            }

            actions.add(action);
            if (loggingEnabled) {
                Utils2.log("Hunter", "joined", data.getLogId(), Utils2.getLogMessage(this, "to "));
            }

            Priority actionPriority = action.getPriority();
            if (actionPriority.ordinal() > priority.ordinal()) {
                priority = actionPriority;
            }
        }
    }

    /**
     * Removes the action from the primary slot or from the list; the log line is written even when
     * nothing matched.
     */
    public void detach(Action2 action) {
        boolean detached = false;
        if (this.action == action) {
            this.action = null;
            detached = true;
        } else if (actions != null) {
            detached = actions.remove(action);
        }

        // Only an action holding exactly the current priority can lower the maximum, so only then
        // is it recomputed.
        if (detached && action.getPriority() == priority) {
            priority = computePriority();
        }

        if (dispatcher.debugging) {
            Utils2.log("Hunter", "removed", action.data.getLogId(), Utils2.getLogMessage(this, "from "));
        }

    }

    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    public boolean canReplay() {
        return requestHandler.canReplay();
    }

    /**
     * Cancels only when no action is left; cancel(false) does not interrupt a load already running
     * on a thread.
     */
    public boolean cancelIfNoActions() {
        if (action == null && (actions == null || actions.isEmpty())) {
            return future != null && future.cancel(false);
        } else {
            return false;
        }
    }

    /**
     * Every call spends one retry, even when the handler then declines; an empty budget returns
     * false without asking the handler.
     */
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        if (networkRetryCount > 0) {
            networkRetryCount--;
            return requestHandler.shouldRetry(airplaneMode, info);
        } else {
            return false;
        }
    }

    public static void updateThreadName(Request data) {
        String name = data.getName();
        StringBuilder builder = threadNameBuilder.get();
        builder.ensureCapacity("Picasso-".length() + name.length());
        // Replaces everything after the prefix, so a shorter name leaves no leftover characters
        // from the previous one.
        builder.replace("Picasso-".length(), builder.length(), name);
        Thread.currentThread().setName(builder.toString());
    }

    /**
     * A cache hit is returned at once with no transformation or decode stats. On a miss the
     * handler's bitmap is used, or its stream is decoded. A null result, including a failed custom
     * transformation, makes run() report an error.
     */
    public Bitmap loadBitmap() throws IOException {
        Bitmap bitmap = null;
        if (MemoryPolicy.shouldReadFromMemoryCache(memoryPolicy)) {
            bitmap = memoryCache.get(key);
            if (bitmap != null) {
                stats.dispatchCacheHit();
                loadedFrom = LoadedFrom.MEMORY;
                if (dispatcher.debugging) {
                    Utils2.log("Hunter", "decoded", data.getLogId(), "from cache");
                }

                return bitmap;
            }
        }

        // Once retries are used up the request is told to use the offline policy; otherwise it
        // carries the hunter's policy.
        data.networkPolicy = networkRetryCount == 0 ? CacheControlFlag.OFFLINE.flag : networkPolicy;
        RequestHandler.Result result = requestHandler.load(data, networkPolicy);
        if (result != null) {
            loadedFrom = result.getLoadedFrom();
            exifRotation = result.getExifRotation();
            bitmap = result.getBitmap();
            if (bitmap == null) {
                InputStream is = result.getStream();

                try {
                    bitmap = decodeStream(is, data);
                } finally {
                    // Closes the stream even when decoding throws.
                    Utils2.closeQuietly(is);
                }
            }
        }

        if (bitmap != null) {
            if (dispatcher.debugging) {
                Utils2.log("Hunter", "decoded", data.getLogId());
            }

            stats.dispatchBitmapDecoded(bitmap);
            if (data.needsTransform() || exifRotation != 0) {
                // Held across all hunters, so only one transformation pass runs at a time.
                synchronized (LOCK) {
                    // Matrix work runs only for a target size, an explicit rotation or an EXIF
                    // rotation; custom transformations follow on its output.
                    if (data.hasSize() || data.rotationDegrees != 0 || exifRotation != 0) {
                        bitmap = transformResult(data, bitmap, exifRotation);
                        if (dispatcher.debugging) {
                            Utils2.log("Hunter", "transformed", data.getLogId());
                        }
                    }

                    if (data.hasCustomTransformations()) {
                        bitmap = applyTransformations(data.transformations, bitmap);
                        if (dispatcher.debugging) {
                            Utils2.log("Hunter", "transformed", data.getLogId(), "from custom transformations");
                        }
                    }
                }

                if (bitmap != null) {
                    stats.dispatchBitmapTransformed(bitmap);
                }
            }
        }

        return bitmap;
    }

    /**
     * Feeds each transformation the previous output, in list order. A transformation that throws,
     * returns null, recycles the input it returns, or returns a new bitmap without recycling the
     * input stops the chain and returns null. The error is posted to the main thread handler so it
     * is thrown there instead of on this worker.
     */
    public static Bitmap applyTransformations(List<Transformation> transformations, Bitmap result) {
        int i = 0;

        for (int count = transformations.size(); i < count; ++i) {
            Transformation transformation = transformations.get(i);

            Bitmap newResult;
            try {
                newResult = transformation.transform(result);
            } catch (RuntimeException e) {
                Dispatcher2.mainThreadHandler.post(new Runnable() {
                    public void run() {
                        throw new RuntimeException("Transformation " + transformation.getKey() + " crashed with exception.", e);
                    }
                });
                return null;
            }

            if (newResult == null) {
                StringBuilder builder = new StringBuilder();
                // The count is i, the number of transformations that already succeeded, followed
                // by every key in the list.
                builder.append("Transformation ").append(transformation.getKey()).append(" returned null after ").append(i).append(" previous transformation(s).\n\nTransformation list:\n");

                for (Transformation other : transformations) {
                    builder.append(other.getKey()).append('\n');
                }

                Dispatcher2.mainThreadHandler.post(new Runnable() {
                    public void run() {
                        throw new NullPointerException(builder.toString());
                    }
                });
                return null;
            }

            if (newResult == result && result.isRecycled()) {
                Dispatcher2.mainThreadHandler.post(new Runnable() {
                    public void run() {
                        throw new IllegalStateException("Transformation " + transformation.getKey() + " returned input Bitmap but recycled it.");
                    }
                });
                return null;
            }

            if (newResult != result && !result.isRecycled()) {
                Dispatcher2.mainThreadHandler.post(new Runnable() {
                    public void run() {
                        throw new IllegalStateException("Transformation " + transformation.getKey() + " mutated input Bitmap but failed to recycle the original.");
                    }
                });
                return null;
            }

            result = newResult;
        }

        return result;
    }

    /**
     * Builds one matrix and one source rectangle, then creates the output in a single createBitmap
     * call; the input is recycled whenever a new bitmap comes back.
     */
    public static Bitmap transformResult(Request data, Bitmap result, int exifRotation) {
        int inWidth = result.getWidth();
        int inHeight = result.getHeight();
        int drawX = 0;
        int drawY = 0;
        int drawWidth = inWidth;
        int drawHeight = inHeight;
        boolean onlyScaleDown = data.onlyScaleDown;
        Matrix matrix = new Matrix();
        if (data.rotationDegrees != 0) {
            if (data.hasRotationPivot) {
                matrix.setRotate(data.rotationDegrees, data.rotationPivotX, data.rotationPivotY);
            } else {
                matrix.setRotate(data.rotationDegrees);
            }
        }

        if (data.hasSize()) {
            int targetWidth = data.targetWidth;
            int targetHeight = data.targetHeight;
            float widthRatio;
            float heightRatio;

            // Center crop picks a centered source region with the target's aspect ratio. Example:
            // 200x100 into 100x100 gives ratios 0.5 and 1.0, so drawWidth is
            // ceil(200*0.5/1.0)=100, drawX=(200-100)/2=50, and both scales are 1.0, which yields
            // the middle 100x100.
            if (data.centerCrop) {
                widthRatio = (float) targetWidth / (float) inWidth;
                heightRatio = (float) targetHeight / (float) inHeight;
                float scaleX;
                float scaleY;
                if (widthRatio > heightRatio) {
                    scaleX = widthRatio;
                    int newSize2 = (int) Math.ceil((float) inHeight * (heightRatio / widthRatio));
                    drawY = (inHeight - newSize2) / 2;
                    drawHeight = newSize2;
                    scaleY = (float) targetHeight / (float) newSize2;
                } else {
                    drawWidth = (int) Math.ceil((float) inWidth * (widthRatio / heightRatio));
                    drawX = (inWidth - drawWidth) / 2;
                    scaleX = (float) targetWidth / (float) drawWidth;
                    scaleY = heightRatio;
                }

                if (isOutOfBounds(onlyScaleDown, inWidth, inHeight, targetWidth, targetHeight)) {
                    matrix.preScale(scaleX, scaleY);
                }
            } else if (data.centerInside) {
                widthRatio = (float) targetWidth / (float) inWidth;
                heightRatio = (float) targetHeight / (float) inHeight;
                // Scales by the smaller ratio so the whole image fits. Example: 200x100 into
                // 100x100 uses 0.5 and gives 100x50.
                float scale = widthRatio < heightRatio ? widthRatio : heightRatio;
                if (isOutOfBounds(onlyScaleDown, inWidth, inHeight, targetWidth, targetHeight)) {
                    matrix.preScale(scale, scale);
                }
            } else if ((targetWidth != 0 || targetHeight != 0) && (targetWidth != inWidth || targetHeight != inHeight)) {
                // When one target side is 0, both axes use the other side's ratio, keeping the
                // aspect ratio. Example: target 100x0 on 200x100 gives 0.5 for both.
                widthRatio = targetWidth != 0 ? (float) targetWidth / (float) inWidth : (float) targetHeight / (float) inHeight;
                heightRatio = targetHeight != 0 ? (float) targetHeight / (float) inHeight : (float) targetWidth / (float) inWidth;
                if (isOutOfBounds(onlyScaleDown, inWidth, inHeight, targetWidth, targetHeight)) {
                    matrix.preScale(widthRatio, heightRatio);
                }
            }
        }

        if (exifRotation != 0) {
            // preRotate acts on the source before the scaling and the explicit rotation already in
            // the matrix.
            matrix.preRotate(exifRotation);
        }

        Bitmap newResult = Bitmap.createBitmap(result, drawX, drawY, drawWidth, drawHeight, matrix, true);
        if (newResult != result) {
            result.recycle();
            result = newResult;
        }

        return result;
    }

    /**
     * Scaling always applies unless onlyScaleDown is set and the image already fits within the
     * target on both sides.
     */
    public static boolean isOutOfBounds(boolean onlyScaleDown, int inWidth, int inHeight, int targetWidth, int targetHeight) {
        return !onlyScaleDown || inWidth > targetWidth || inHeight > targetHeight;
    }

    /**
     * Handlers are tried in the dispatcher's list order and the first match wins; the fallback
     * handler is used when none accepts the request.
     */
    public static BitmapHunter forRequest(Dispatcher2 dispatcher, HunterCallback listener, MemoryCache memoryCache, Stats stats, Action2 action) {
        Request data = action.getData();
        List<RequestHandler> requestHandlers = dispatcher.getRequestHandlers();
        int i = 0;

        for (int count = requestHandlers.size(); i < count; ++i) {
            RequestHandler requestHandler = requestHandlers.get(i);
            if (requestHandler.canHandle(data)) {
                return new BitmapHunter(dispatcher, listener, memoryCache, stats, action, requestHandler);
            }
        }

        return new BitmapHunter(dispatcher, listener, memoryCache, stats, action, unrecognizedHandler);
    }

    @Override
    public void run() {
        try {
            // The thread carries the request's name while working and is reset to the idle name in
            // finally.
            updateThreadName(data);
            if (dispatcher.debugging) {
                Utils2.log("Hunter", "executing", Utils2.getLogMessage(this));
            }

            result = loadBitmap();
            if (result == null) {
                listener.onError(this);
            } else {
                listener.onComplete(this);
            }
        } catch (ImageDownloader.ResponseException e) {
            // An offline response with code 504 still reports an error, but with no exception
            // recorded.
            if (!e.offline || e.responseCode != 504) {
                exception = e;
            }

            listener.onError(this);
        } catch (NetworkImageLoader.ContentLengthException e) {
            exception = e;
            listener.onRetry(this);
        } catch (IOException e) {
            exception = e;
            listener.onRetry(this);
        } catch (OutOfMemoryError e) {
            StringWriter writer = new StringWriter();
            // On out-of-memory, a stats snapshot is dumped into the exception message to show
            // memory use at the time.
            stats.createSnapshot().dump(new PrintWriter(writer));
            exception = new RuntimeException(writer.toString(), e);
            listener.onError(this);
        } catch (Exception e) {
            exception = e;
            listener.onError(this);
        } finally {
            Thread.currentThread().setName("Picasso-Idle");
        }

    }

    public Priority getPriority() {
        return priority;
    }
}
