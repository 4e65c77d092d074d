package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the loader at most once and notifies the completion handler at most once.
 */
public final class LoadOnceGuard implements Consumer, Subscription {

  /**
   * Start and completion flags are separate so that loading and notifying each happen at most
   * once, independently.
   */
  public final ConfigHolder source;
  public final SecureStoreHolder loader;
  public final CompletionHandler completionHandler;

  public final AtomicBoolean started = new AtomicBoolean();
  public final AtomicBoolean completed = new AtomicBoolean();

  public LoadOnceGuard(
      ConfigHolder source,
      SecureStoreHolder loader,
      CompletionHandler completionHandler) {
    this.source = source;
    this.loader = loader;
    this.completionHandler = completionHandler;
  }

  /** Used to load the source once */
  public final void loadOnce() {
    // compareAndSet ensures that only the first caller starts the load, even across threads.
    if (started.compareAndSet(/*expected=*/ false, /*updated=*/ true)) {
      loader.load();
    }
  }

  @Override
  public final void onStateChanged(StateEvent event) {
    // In mode 1 the load waits for an active state event; in other modes onAvailable starts it.
    if (source.mode == 1 && event.active) {
      loadOnce();
    }

    // The handler fires on the first active event only, whether or not this guard started the
    // load.
    if (event.active && completed.compareAndSet(/*expected=*/ false, /*updated=*/ true)) {
      completionHandler.onComplete();
    }
  }

  @Override
  public final synchronized void onAvailable() {
    if (source.mode != 1) {
      loadOnce();
    }
  }
}
