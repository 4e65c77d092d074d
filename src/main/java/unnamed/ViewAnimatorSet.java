/*
 * Groups AnimationItems so they run as one animation. start pushes the shared duration,
 * interpolator and callback onto each item and starts them all. The internal callback turns the
 * items' callbacks into a single start event and a single end event for the outer listener. Most
 * setters are ignored once started is true.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewAnimatorSet {
	public boolean started;
	/**
	 * -1 means unset; start applies the duration only when it is 0 or more.
	 */
	public long duration = -1L;
	public Interpolator interpolator;
	public AnimatorListener listener;
	public final ArrayList<AnimationItem> animators = new ArrayList<>();
	/**
	 * Counts item ends. When the count reaches animators.size(), for example the third end in a
	 * set of three, the outer end fires and both this callback and the set are reset.
	 */
	public final AnimatorCallback internalListener = new AnimatorCallback() {
		public boolean startNotified = false;
		public int endCount = 0;

		public void reset() {
			this.endCount = 0;
			this.startNotified = false;
			ViewAnimatorSet.this.reset();
		}

		@Override
		public void onAnimationStart(View view) {
			// Only the first item to start notifies the outer listener; startNotified stays true
			// until the last item ends.
			if (!this.startNotified) {
				this.startNotified = true;
				if (ViewAnimatorSet.this.listener != null) {
					ViewAnimatorSet.this.listener.onAnimationStart(null);
				}

			}
		}

		@Override
		public void onAnimationEnd(View view) {
			++this.endCount;
			if (this.endCount == ViewAnimatorSet.this.animators.size()) {
				if (ViewAnimatorSet.this.listener != null) {
					ViewAnimatorSet.this.listener.onAnimationEnd(null);
				}

				this.reset();
			}

		}
	};

	public ViewAnimatorSet setDuration(long ms) {
		if (!this.started) {
			this.duration = ms;
		}

		return this;
	}

	public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
		if (!this.started) {
			this.interpolator = interpolator;
		}

		return this;
	}

	public ViewAnimatorSet play(AnimationItem item) {
		if (!started) {
			this.animators.add(item);
		}

		return this;
	}

	/**
	 * Unlike play, this adds both items whether or not the set has started, and item2 is told to
	 * begin after item1's target.
	 */
	public ViewAnimatorSet playSequentially(AnimationItem item1, AnimationItem item2) {
		this.animators.add(item1);
		item2.startAfter(item1.getTarget());
		this.animators.add(item2);
		return this;
	}

	public ViewAnimatorSet setListener(AnimatorListener listener) {
		if (!started) {
			this.listener = listener;
		}

		return this;
	}

	/**
	 * Cancels every item and clears started, but leaves the internal counters as they are.
	 */
	public void cancel() {
		if (started) {
			for (AnimationItem item : animators) {
				item.cancelAnimation();
			}

			this.started = false;
		}
	}

	public void reset() {
		this.started = false;
	}

	public void start() {
		if (!started) {
			for (AnimationItem item : this.animators) {
				if (duration >= 0L) {
					item.setDuration(duration);
				}

				if (interpolator != null) {
					item.setInterpolator(interpolator);
				}

				// The internal callback is attached only when a listener is set, so without one
				// started stays true until cancel or reset is called.
				if (listener != null) {
					item.setListener(internalListener);
				}

				item.start();
			}

			this.started = true;
		}

	}
}
