/*
 * Holds a binder interface of type T, with a call to release it.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceHolder<T extends IInterface> {
	T getService();

	void release();
}
