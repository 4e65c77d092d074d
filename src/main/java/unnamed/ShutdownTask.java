/*
 * Task whose run calls shutdown on the Job given at construction.
 */
package unnamed;

public final class ShutdownTask extends AdClickListenerStub {
	public final Job owner;

	public ShutdownTask(Job owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.shutdown();
	}
}
