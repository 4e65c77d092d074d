/*
 * Drives a repeating tick through a Handler on the main looper, where each tick posts the next
 * one.
 */
package com.bradanor.velocityweather.Utilities;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread every period milliseconds, from one period after start()
 * until stop().
 */
public class Timer {

    public interface TimerListener {
        void onTimerTick();
    }

    private final long period;
    private final TimerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the listener runs, so calling stop() from onTimerTick
            // removes it and ends the ticking.
            handler.postDelayed(this, period);
            listener.onTimerTick();
        }
    };

    public Timer(long period, TimerListener listener) {
        this.period = period;
        this.listener = listener;
    }

    public void start() {
        // Clears any pending tick first, so calling start() twice does not run two chains.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, period);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
