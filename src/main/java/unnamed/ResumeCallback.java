package unnamed;

/**
 * Pending lifecycle action with fixed priority 5 that calls onResume on the owner's delegate
 * whenever the state changes.
 */
public final class ResumeCallback implements LifecycleHelper.PendingAction {
	public final LifecycleHelper owner;

	public ResumeCallback(LifecycleHelper owner) {
		this.owner = owner;
	}

	@Override
	public final int getPriority() {
		return 5;
	}

	@Override
	public final void onStateChanged(LifecycleTarget target) {
		LifecycleHelper.getDelegate(this.owner).onResume();
	}

}
