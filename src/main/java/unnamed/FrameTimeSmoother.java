/*
 * Turns incoming frame timestamps into smoothed release times and, when a vsync sample exists,
 * snaps each one to the display's vsync grid. It keeps an anchor pair made of the scaled input
 * time and the vsync time. After six distinct frames it projects each release time from that
 * anchor. If a projection lands more than 20 ms from the given vsync time, it falls back to
 * unsmoothed output and sets a new anchor. pause clears the initialized flag so that the next
 * frame starts a new anchor; when a refresh rate is known, resume and pause also drive the
 * FrameSync sampler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.WindowManager;

/**
 * Algorithm for smoothing buffered frame release times.
 */
@TargetApi(16)
public final class FrameTimeSmoother {

    /**
     * Nanoseconds per display refresh, or -1 when the rate is unknown; at 60 Hz this is
     * 1_000_000_000 / 60 = 16_666_666.
     */
    public final long framePeriodNs;

    /**
     * The last raw frameTime seen; a repeated value is not counted as a new frame.
     */
    public long lastInputTime;
    public long pendingOutputTime;
    public long lastOutputTime;
    /**
     * baseOutputTime and baseScaledTime form the anchor: the vsync time and the scaled input time
     * of the frame that last started smoothing.
     */
    public long baseOutputTime;
    public long baseScaledTime;
    /**
     * Distinct frames seen since the anchor; smoothing starts once this reaches 6.
     */
    public long frameCount;
    public boolean initialized;

    public final boolean enabled;
    public final FrameSync frameSync;
    /**
     * Subtracted from every snapped vsync time; it is 80% of a frame period, which at 60 Hz is
     * 16_666_666 * 80 / 100 = 13_333_332.
     */
    public final long phaseTolerance;

    /**
     * @param refreshRate Refresh rate of the default display, or -1 if unknown.
     */
    public FrameTimeSmoother(double refreshRate) {
        // Only the exact sentinel -1.0 disables the sampler; any other rate enables it.
        enabled = refreshRate != -1.0;
        if (enabled) {
            frameSync = FrameSync.create();
            framePeriodNs = (long) (1_000_000_000 / refreshRate);
            phaseTolerance = framePeriodNs * 80 / 100;
        } else {
            frameSync = null;
            framePeriodNs = -1L;
            phaseTolerance = -1L;
        }
    }

    /**
     * @param context Any context.
     */
    public FrameTimeSmoother(Context context) {
        this(getDefaultRefreshRate((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)));
    }

    /**
     * Returns -1.0 when there is no default display, which disables the smoother.
     */
    private static double getDefaultRefreshRate(WindowManager windowManager) {
        return windowManager.getDefaultDisplay() != null ? windowManager.getDefaultDisplay().getRefreshRate() : -1.0;
    }

    /**
     * Smooths the given frame times unless there is a discontinuity.
     */
    public final long smoothFrameTime(long frameTime, long vsyncTime) {
        // Multiplying by 1000 puts the input on the same scale as vsyncTime, so the two can be
        // compared and offset against each other.
        long scaledTime = frameTime * 1000;
        long smoothedTime;
        long releaseTime;

        if (!initialized) {
            smoothedTime = scaledTime;
            releaseTime = vsyncTime;
        } else {
            // A changed frameTime counts as a new frame and makes the previous smoothed output the
            // base for this projection; a repeated frameTime reuses both the count and the base.
            if (frameTime != lastInputTime) {
                frameCount++;
                pendingOutputTime = lastOutputTime;
            }

            if (frameCount >= 6) {
                long unsmoothedTime = scaledTime - baseScaledTime;
                // Example: with baseScaledTime 0, pendingOutputTime 100_000_000, scaledTime
                // 120_000_000 and frameCount 6, smoothedTime is 100_000_000 + 120_000_000 / 6 =
                // 120_000_000.
                smoothedTime = pendingOutputTime + (unsmoothedTime / frameCount);
                if (!isFrameTimeOutOfRange(smoothedTime, vsyncTime)) {
                    releaseTime = baseOutputTime + smoothedTime - baseScaledTime;
                } else {
                    // Too far from the target: drop smoothing and resynchronize.
                    initialized = false;
                    releaseTime = vsyncTime;
                    smoothedTime = scaledTime;
                }
            } else {
                // Before six frames no smoothing is applied, but a drift beyond the limit still
                // forces a new anchor.
                if (isFrameTimeOutOfRange(scaledTime, vsyncTime)) {
                    initialized = false;
                }
                smoothedTime = scaledTime; // No smoothing.
                releaseTime = vsyncTime;
            }
        }

        // Runs on the first frame, after pause, and after any drift reset: the current frame
        // becomes the new anchor and the count restarts at 0.
        if (!initialized) {
            baseScaledTime = scaledTime;
            baseOutputTime = vsyncTime;
            frameCount = 0;
            initialized = true;
        }
        lastInputTime = frameTime;
        lastOutputTime = smoothedTime;
        // A sampledVsyncTime of 0 means no sample yet, so the unsnapped release time is returned.
        if (frameSync != null && frameSync.sampledVsyncTime != 0L) {
            return closestVsync(releaseTime, frameSync.sampledVsyncTime, framePeriodNs) - phaseTolerance;
        }
        return releaseTime;
    }

    /**
     * Resumes synchronization with the vsync signal.
     */
    public final void resume() {
        if (enabled) {
            frameSync.resume();
        }
    }

    /**
     * Pauses synchronization with the vsync signal.
     */
    public final void pause() {
        // Forces the next smoothFrameTime call to set a new anchor.
        initialized = false;
        if (enabled) {
            frameSync.pause();
        }
    }

    private static final long MAX_ALLOWED_ADJUSTMENT_NS = 20_000_000;

    /**
     * Maps desiredTime onto the output timeline through the anchor and compares it with vsyncTime.
     * For example, with anchor (0, 0), a desired time of 30_000_000 and a vsync of 5_000_000 give
     * a 25 ms gap, which is over the 20 ms limit.
     */
    public final boolean isFrameTimeOutOfRange(long desiredTime, long vsyncTime) {
        long candidateTime = baseOutputTime + (desiredTime - baseScaledTime);
        return StrictMath.abs(vsyncTime - candidateTime) > MAX_ALLOWED_ADJUSTMENT_NS;
    }

    // Picks the vsync closest to the release time; on a tie the earlier one.
    private static long closestVsync(long releaseTime, long sampledVsyncTime, long vsyncDuration) {
        // Example: with sample 1000, period 100 and release 1260, the count is 2 and the grid
        // point is 1200, so the neighbours are 1200 and 1300 and the result is 1200. With release
        // 940, the division truncates to 0 and gives grid point 1000; the first branch then takes
        // 900 and 1000, and the result is 1000.
        long vsyncCount = (releaseTime - sampledVsyncTime) / vsyncDuration;
        long snappedTimeNs = sampledVsyncTime + (vsyncDuration * vsyncCount);
        long snappedBeforeNs;
        long snappedAfterNs;
        if (releaseTime <= snappedTimeNs) {
            snappedBeforeNs = snappedTimeNs - vsyncDuration;
            snappedAfterNs = snappedTimeNs;
        } else {
            snappedBeforeNs = snappedTimeNs;
            snappedAfterNs = snappedTimeNs + vsyncDuration;
        }
        return (snappedAfterNs - releaseTime) < (releaseTime - snappedBeforeNs)
                ? snappedAfterNs : snappedBeforeNs;
    }
}
