/*
 * Runnable that calls start on the given target when run; create is a static shorthand for the
 * constructor.
 */
package unnamed;

public final class StartTask implements Runnable {
	public final Startable target;

	public StartTask(Startable startingHost) {
		this.target = startingHost;
	}

	public static Runnable create(Startable target)  {
		return new StartTask(target);
	}

	@Override
	final public void run()
	{
		target.start();
	}
}
