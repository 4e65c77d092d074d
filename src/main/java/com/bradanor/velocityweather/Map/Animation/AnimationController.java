/*
 * Drives a looping map animation with several layers through a small state machine, running every
 * tick on the Handler of the thread that builds the controller. startAnimation from STOPPED enters
 * PREPARE, which fetches the Animation list from the data source, asks each animation for its time
 * instances on a background AsyncTask, and then switches straight to PLAYING. When the instances
 * arrive they are merged into one timeline on a regular grid, and PrepareFrameTask has every
 * animation load its frames while reporting progress. Meanwhile makeAnimationStep walks the
 * timeline and advances only when every animation has the current frame. animationProgress (0–100)
 * is the shared position that both playback and seeking map onto timeline indices.
 */
package com.bradanor.velocityweather.Map.Animation;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.bradanor.velocityweather.Utilities.CollectionUtils;
import com.bradanor.velocityweather.Utilities.Duration;
import com.bradanor.velocityweather.Utilities.Log;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class AnimationController {
    /**
     * State values kept in animationState; PREPARE is transient, because handling it ends by
     * switching to PLAYING.
     */
    public static final int PLAYING = 0;
    public static final int PAUSED = 1;
    public static final int STOPPED = 2;
    public static final int PREPARE = 3;

    public final AnimationControllerDataSource mDataSource;
    public final AnimationControllerListener mListener;
    /**
     * Delay in milliseconds between successive ticks of makeAnimationStep while playing.
     */
    public long animationStep = 100;
    /**
     * Delay in milliseconds held on the last frame before playback wraps back to the first one.
     */
    public long dwellPeriod = 1000;
    public Handler animationHandler;
    /**
     * Merged frame times in ascending order; emptied on STOPPED and at each prepare, and replaced
     * when the instances arrive.
     */
    public List<Date> timeline;
    /**
     * Non-null while time instances are being requested; makeAnimationStep and loadFrames both
     * wait until RequestInstancesTask.onPostExecute clears it.
     */
    public AsyncTask prepareAsyncTask;
    public ThreadPoolExecutor framesLoadingExecutor;
    public PrepareFrameTask framesLoadingAsyncTask;
    public Runnable animationRunnable;

    public List<Animation> animations;
    /**
     * Playback position as a percentage from 0 to 100 of the timeline, turned into an index by
     * getAnimationFrameIndex.
     */
    public int animationProgress;

    public @State
    int animationState;

    public AnimationController(AnimationControllerDataSource mDataSource, AnimationControllerListener mListener) {
        timeline = new ArrayList<>();
        animationProgress = 0;
        // A no-argument Handler binds to the Looper of the constructing thread, so the controller
        // has to be built on a Looper thread, and all ticks run there.
        animationHandler = new Handler();
        // One worker thread, so a new PrepareFrameTask queues behind the previous one or replaces
        // it, and never runs alongside it.
        framesLoadingExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        animationState = STOPPED;
        animations = new ArrayList<>();

        this.mDataSource = Preconditions.checkNotNull(mDataSource, "mDataSource cannot be null");
        this.mListener = Preconditions.checkNotNull(mListener, "mListener cannot be null");

        animationRunnable = new Runnable() {
            @Override
            public void run() {
                makeAnimationStep();
            }
        };
    }

    public int getAnimationState() {
        return animationState;
    }

    public void pauseAnimation() {
        Log.v("pauseAnimation");
        if (animationState == PLAYING) {
            setAnimationState(PAUSED);
        }
    }

    /**
     * Building a timeline for an animated sequence
     *
     * @param timeInstances - time frame coverage
     * @param timestep      - the interval (in minutes) with which the timeline is built.
     *                      If timestep is 0, the sorted time instances are returned unchanged.
     * @return animation Frame List
     */
    public List<Date> rebuildTimeline(List<Date> timeInstances, float timestep) {
        // Index 0 and size()-1 are read below, so an empty list is checked here first.
        Preconditions.checkNotNullOrEmpty(timeInstances, "timeInstances cannot be empty");

        // Сортировка по возрастанию
        Collections.sort(timeInstances, (o1, o2) -> o1.compareTo(o2));

        // The sort above reorders the caller's list in place; with a zero step that same list is
        // returned.
        if (timestep == 0) {
            return timeInstances;
        } else {
            // With a nonzero step only the first and last instances matter: with a step of 10,
            // instances from 12:03 to 12:47 give a start of 12:00 and an end of 12:40, and the
            // loop emits 12:40, 12:30, …, 12:00 before the reverse turns them into 12:00–12:40.
            List<Date> newTimeline = new ArrayList<>();

            int i = 0;
            Date startDate = timeInstances.get(0); // стартовая дата
            Date endDate = timeInstances.get(timeInstances.size() - 1); // конечная дата

            // Rounding works on epoch milliseconds, so grid points fall on UTC multiples of the
            // step. The (int) cast drops any fraction of the step here, while the loop below steps
            // by the full float value. roundUp goes to the nearest multiple, so the grid can start
            // up to half a step before the first instance.
            startDate = roundUp(startDate, (int) (timestep)); //округление startDate
            endDate = roundDown(endDate, (int) (timestep)); // округление endDate

            // When Duration.between reports more than one minute between the last real instance
            // and the rounded end, that exact instance is added first; after the reverse it
            // becomes the final frame.
            if (Duration.between(timeInstances.get(timeInstances.size() - 1), endDate) > DateUtils.MINUTE_IN_MILLIS){
                newTimeline.add(timeInstances.get(timeInstances.size() - 1));
            }

            for (; ; ) { //дополнение пропущенными датами с заданным шагом
                // Builds backwards from endDate: point i is endDate minus i steps, and the loop
                // stops at the first point earlier than startDate.
                Date currentDate = new Date(endDate.getTime() - (long) (i * timestep * 60 * 1000));
                if (currentDate.compareTo(startDate) >= 0) {
                    newTimeline.add(currentDate);
                } else {
                    break;
                }
                i++;
            }

            Collections.reverse(newTimeline); //изменение порядка на изначальный
            Log.v("rebuildTimeline - " + newTimeline.toString());

            return newTimeline;
        }
    }

    // Округление даты до ближайшего меньшего числа divMinute
    public Date roundDown(Date date, int divMinute) {
        if (divMinute != 0){
            long ms = date.getTime();
            // Drops the remainder past the last whole multiple, so 12:47 with 10 minutes becomes
            // 12:40; a zero divisor returns the date unchanged, which avoids a modulo by zero.
            ms -= ms % (divMinute * 60 * 1000);
            return new Date(ms);
        } else {
            return date;
        }
    }

    // Округление даты до ближайшего кратного divMinute
    public Date roundUp(Date date, int divMinute) {
        if (divMinute != 0){
        long divMs = divMinute * 60 * 1000;
        long ms = date.getTime();
        long delim = ms % divMs;
        double percent = 0.5;
        // A remainder of half a step or more rounds forward: with 10 minutes, 12:05 becomes 12:10
        // and 12:04 becomes 12:00.
        if (delim >= divMs * percent) {
            ms += (divMs - delim);
        }
        else {
            ms -= delim;
        }
        return new Date(ms);
        } else {
            return date;
        }
    }

    public void setAnimationProgress(int progress) {
        // Seeking pauses playback first so the timer does not move off the chosen frame.
        pauseAnimation();
        this.animationProgress = progress;
        int frameIndex = getAnimationFrameIndex();

        try {
            Date currentTime = timeline.get(frameIndex);
            updateFrame(currentTime);
            mListener.onAnimationProgressChanged(this, currentTime, animationProgress);
        } catch (IndexOutOfBoundsException e) {
            Log.e(e.getMessage());
        }
    }

    public void startAnimation() {
        Log.v("startAnimation");

        // From STOPPED the timeline has to be built first, so the state goes through PREPARE; any
        // other state asks for PLAYING, which does nothing if already playing.
        setAnimationState(this.animationState == STOPPED ? PREPARE : PLAYING);
    }

    public void stopAnimation() {
        Log.v("stopAnimation");

        if (this.animationState != STOPPED) {
            setAnimationState(STOPPED);
        }
    }

    private float calculateTimestep() {
        // Takes the largest step among the animations, never below 1 minute, and skips
        // DependedAnimation layers. With that minimum of 1, onPostExecute never takes the
        // zero-step branch of rebuildTimeline.
        float timestep = 1.0f;

        for (Animation animation : animations) {
            if(!(animation instanceof DependedAnimation)) {
                if (animation.getTimestep() > timestep) {
                    timestep = animation.getTimestep();
                }
            }
        }

        return timestep;
    }

    private int getAnimationFrameIndex() {
        // Maps 0–100 onto indices 0..size-1 with rounding: 11 frames at progress 50 gives
        // round(0.5×10)=5.
        return Math.round(this.animationProgress / 100.0f * (timeline.size() - 1));
    }

    private Date getCurrentTime() {
        return timeline.get(getAnimationFrameIndex());
    }

    private void loadFrames(List<Date> timeline) {
        // Runs only once the instance requests have finished and a timeline exists.
        if (prepareAsyncTask == null && timeline != null && !timeline.isEmpty()) {
            Log.v("loadFrames");

            // Queued and running frame tasks from an earlier prepare are dropped, so only the
            // newest timeline loads.
            framesLoadingExecutor.getQueue().clear();
            if (framesLoadingAsyncTask != null) {
                framesLoadingAsyncTask.cancel(true);
            }
            mListener.onAnimationLoadingStart(this);

            for (Animation animation : animations) {
                animation.startAnimation();
            }

            framesLoadingAsyncTask = new PrepareFrameTask();
            framesLoadingAsyncTask.executeOnExecutor(framesLoadingExecutor);
        }
    }

    private void makeAnimationStep() {
        // Until the instances arrive and a timeline exists, the step reposts itself with no delay
        // and so keeps polling through the Handler queue.
        if (CollectionUtils.isEmpty(timeline) || CollectionUtils.isEmpty(animations) || prepareAsyncTask != null) {
            animationHandler.post(animationRunnable);
            return;
        }

        int frameIndex = getAnimationFrameIndex();
        Date time = timeline.get(frameIndex);
        boolean timeExist = true;

        // Every animation that has the frame is drawn, but the position advances only when all of
        // them have it; otherwise the same frame is tried again after animationStep.
        for (Animation animation : animations) {
            if (animation.isFrameExist(time)) {
                animation.updateFrame(time);
            } else {
                timeExist = false;
            }
        }

        if (timeExist) {
            mListener.onAnimationProgressChanged(this, time, animationProgress);
            frameIndex++;
        }

        // Past the last frame the progress wraps to 0 and waits dwellPeriod. Otherwise the next
        // index is turned back into a percentage: index 6 of 11 frames gives round(600/10)=60,
        // which getAnimationFrameIndex maps back to 6.
        if (frameIndex > timeline.size() - 1) {
            animationProgress = 0;
            animationHandler.postDelayed(animationRunnable, dwellPeriod);
        } else {
            animationProgress = Math.round(frameIndex * 100.0f / (timeline.size() - 1));
            animationHandler.postDelayed(animationRunnable, animationStep);
        }
    }

    /**
     * Preliminary requests for frames. Includes two phases:
     * 1) Request all the data that you need to assemble the required timeline.
     * 2) Based on the resulting timeline, download all the frames
     */
    private void prepareFrames() {
        Log.v("prepareFrames");
        // The old timeline is cleared first so makeAnimationStep waits, and a pending instance
        // request is cancelled, so AsyncTask never delivers its result to onPostExecute.
        timeline.clear();

        if (prepareAsyncTask != null) {
            prepareAsyncTask.cancel(true);
        }

        // The animation list is fetched anew on every prepare, so the layers can change between
        // runs.
        this.animations = mDataSource.getAnimations(this);

        for (Animation animation : animations) {
            animation.prepareAnimation();
        }

        prepareAsyncTask = new RequestInstancesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setAnimationState(@State int state) {
        // Repeated states are ignored, so listeners do not fire twice and the timer is not posted
        // twice.
        if (state == this.animationState) {
            return;
        }
        Log.v("setAnimationState = " + state);
        this.animationState = state;

        switch (animationState) {
            case PLAYING:
                startTimer();
                mListener.onAnimationStart(this);
                break;
            case PAUSED:
                stopTimer();
                break;
            case STOPPED:
                stopTimer();
                // Stopping resets progress and timeline and tells each animation to cancel its
                // loading before listeners hear the current time at 0%.
                animationProgress = 0;
                timeline.clear();

                for (Animation animation : animations) {
                    animation.cancelAnimation();
                }


                mListener.onAnimationProgressChanged(this, new Date(), 0);
                mListener.onAnimationStop(this);
                break;
            case PREPARE:
                mListener.onAnimationPrepare(this);
                // prepareFrames only starts the asynchronous request, so PLAYING is entered at
                // once and the timer idles in makeAnimationStep until the timeline exists.
                prepareFrames();
                setAnimationState(PLAYING);
                break;
        }
    }

    private void startTimer() {
        animationHandler.post(animationRunnable);
    }

    private void stopTimer() {
        animationHandler.removeCallbacks(animationRunnable);
    }

    private void updateFrame(Date time) {
        for (Animation animation : animations) {
            animation.updateFrame(time);
        }
    }

    public class RequestInstancesTask extends AsyncTask<Object, Void, List<Date>> {
        private RequestInstancesTask() {}

        @Override
        public List<Date> doInBackground(Object... params) {
            // One count per animation; each callback, with or without data, releases one count, so
            // an empty animation list yields an empty result at once.
            final CountDownLatch doneSignal = new CountDownLatch(animations.size());
            final List<Date> allInstances = new ArrayList<>();

            for (Animation animation : animations) {
                animation.requestTimeInstances(new Animation.LoadTimeInstancesCallback() {
                    @Override
                    public void onTimeInstancesLoaded(Animation animation, List<Date> timeInstances) {
                        // Callbacks may arrive on other threads, so appends to allInstances
                        // are synchronized.
                        synchronized (allInstances) {
                            allInstances.addAll(timeInstances);
                        }
                        doneSignal.countDown();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        doneSignal.countDown();
                    }
                });
            }

            try {
                // Blocks this background thread until every animation has answered.
                doneSignal.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The merged instances keep duplicates from several animations; their order is applied
            // later by rebuildTimeline.
            return isCancelled() ? null : allInstances;
        }

        @Override
        public void onPostExecute(List<Date> timeInstances) {
            super.onPostExecute(timeInstances);

            // Clearing the reference first lets loadFrames and makeAnimationStep go ahead.
            AnimationController.this.prepareAsyncTask = null;

            // If the controller stopped meanwhile, or no animation produced any instance, it stops
            // instead of building a timeline.
            if (animationState != STOPPED && CollectionUtils.notEmpty(timeInstances)) {
                float timestep = calculateTimestep();
                timeline = rebuildTimeline(timeInstances, timestep);
                if (!timeline.isEmpty()) {
                    loadFrames(timeline);
                }
            } else {
                stopAnimation();
            }
        }
    }

    // Загрузка всех изображений(фреймов) для выбраного периода времени в их порядке
    public class PrepareFrameTask extends AsyncTask<Object, Integer, Void> {
        public AtomicInteger framesLoaded = new AtomicInteger(0);
        public AtomicInteger totalFrames = new AtomicInteger(0);

        private PrepareFrameTask() {}

        @Override
        public Void doInBackground(Object... params) {
            // A single release ends the background wait. It comes from either the last progress
            // callback or the post for the last animation, whichever one sees all totals added and
            // all frames loaded.
            final CountDownLatch doneSignal = new CountDownLatch(1);
            final int animationCount = animations.size();
            final AtomicInteger preparedAnimations = new AtomicInteger(0);

            for (final Animation animation : animations) {
                // prepareFrames runs on the main Looper for each animation, while this background
                // thread only waits.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress can arrive before totalFrames has been increased by this call,
                        // so the latch is only released once every animation has added its total.
                        int frames = animation.prepareFrames(timeline, (animation1, loadedFramesCount, allFramesCount) -> {
                            // After cancellation no progress is published, and every callback
                            // releases the latch so the worker thread can finish.
                            if (!isCancelled()) {
                                // Frames load on several threads; counting and publishing together
                                // keeps the counts reaching the listener in order.
                                synchronized (framesLoaded) {
                                    publishProgress(framesLoaded.incrementAndGet(), totalFrames.get());
                                }
                                if (preparedAnimations.get() < animationCount || framesLoaded.get() != totalFrames.get()) {
                                    return;
                                }
                            }

                            doneSignal.countDown();
                        });

                        // Covers animations whose frames were all ready during the call, or that
                        // have none: with zero frames in total the latch is released here.
                        totalFrames.addAndGet(frames);
                        if (preparedAnimations.incrementAndGet() == animationCount
                                && framesLoaded.get() == totalFrames.get()) {
                            doneSignal.countDown();
                        }
                    }
                });
            }

            try {
                // Holding the single executor thread here keeps the next PrepareFrameTask queued;
                // cancel(true) from loadFrames interrupts this wait and ends the task early.
                doneSignal.await();
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // values hold the loaded and the total frame counts, in that order.
            mListener.onAnimationLoadingProgressChanged(AnimationController.this, values[0], values[1]);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AnimationController.this.framesLoadingAsyncTask = null;

            mListener.onAnimationLoadingFinish(AnimationController.this);
            // A paused animation is redrawn at its current position now that its frames are
            // cached; a playing one is refreshed by the timer.
            if (animationState == PAUSED) {
                Date time = timeline.get(getAnimationFrameIndex());
                updateFrame(time);
            }
        }
    }

    /**
     * Source-only marker for the int state constants; it holds no values and is not kept at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
