/*
 * Thread factory that takes threads from Executors.defaultThreadFactory and renames each one
 * ScionFrontendApi, so every thread it makes carries that same name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FrontendThreadFactory implements ThreadFactory {
	public ThreadFactory delegate = Executors.defaultThreadFactory();

	public FrontendThreadFactory(FrontendApi frontendApi) {
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = this.delegate.newThread(runnable);
		thread.setName("ScionFrontendApi");
		return thread;
	}
}
