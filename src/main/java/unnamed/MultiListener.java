/*
 * Observer that passes each lifecycle callback to dispatch from ListenerSet, either as a method
 * reference or, for onFailed, as a FailureNotifier. Every method is synchronized on this instance,
 * so two callbacks never run through dispatch at once.
 */
package unnamed;

import java.util.Set;

public final class MultiListener extends ListenerSet<Observer> implements Observer {
  public MultiListener(Set<ModuleBinding<Observer>> set) {
    super(set);
  }

  @Override
  public final synchronized void onOpened() {
    dispatch(Observer::onOpened);
  }

  @Override
  public final synchronized void onClosed() {
    dispatch(Observer::onClosed);
  }

  @Override
  public final synchronized void onStarted() {
    dispatch(Observer::onStarted);
  }

  @Override
  public final synchronized void onCompleted() {
    dispatch(Observer::onCompleted);
  }

  @Override
  public final synchronized void onFailed(int i) {
    // The failure code is passed to the FailureNotifier constructor.
    dispatch(new FailureNotifier(i));
  }
}
