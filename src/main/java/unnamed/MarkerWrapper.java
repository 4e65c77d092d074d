/*
 * Wraps an OverlayDelegate and forwards remove, z-index and visibility calls to it, turning each
 * RemoteException into an unchecked WrappedRemoteException so callers need no checked handling.
 */
package unnamed;

import android.os.RemoteException;

public final class MarkerWrapper {
    public final OverlayDelegate delegate;

    public MarkerWrapper(OverlayDelegate delegate) {
        Checks.notNull(delegate);
        this.delegate = delegate;
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            this.delegate.setZIndex(zIndex);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {
            this.delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MarkerWrapper)) {
            return false;
        } else {
            try {
                // Equality is decided by the delegate's isSameAs, so wrappers around two different
                // delegate objects can still compare equal.
                return this.delegate.isSameAs(((MarkerWrapper) other).delegate);
            } catch (RemoteException e) {
                throw new WrappedRemoteException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The delegate's id serves as the hash, and equal wrappers must yield equal ids for
            // hashing collections to behave.
            return this.delegate.getId();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}
