/*
 * Lets a view start a session only once, then lets lifecycle callbacks act on it. The first
 * onClick flips the shared started flag, marks the session layer started and attaches the clicked
 * view. onResume and onStop do nothing until that first click has happened.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickOnceListener implements ViewLifecycleListener {
    public final EventBus eventBus;
    public final SecureStoreHolder secureStoreHolder;
    public final ConnectionState connectionState;
    public final ServiceLocator serviceLocator;
    public final SessionLayer sessionLayer;
    /**
     * Set only by the first onClick and never cleared, so onStop can act on every later stop.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    public ClickOnceListener(EventBus eventBus, SecureStoreHolder secureStoreHolder, ConnectionState connectionState,
                             ServiceLocator serviceLocator, SessionLayer sessionLayer) {
        this.eventBus = eventBus;
        this.secureStoreHolder = secureStoreHolder;
        this.connectionState = connectionState;
        this.serviceLocator = serviceLocator;
        this.sessionLayer = sessionLayer;
    }

    @Override
    public final synchronized void onClick(View view) {
        // compareAndSet lets exactly one click pass, so markStarted and attach run at most once
        // for each listener.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        // The session layer is marked before the view is attached.
        this.sessionLayer.markStarted();
        this.serviceLocator.attach(view);
    }

    @Override
    public final void onResume() {
        // Before the first click, a resume dispatches nothing.
        if (!this.started.get()) {
            return;
        }
        this.eventBus.dispatchResume();
    }

    @Override
    public final void onStop() {
        if (!this.started.get()) {
            return;
        }
        // The secure store is released before the connection is closed.
        this.secureStoreHolder.release();
        this.connectionState.close();
    }
}
