/*
 * Supplies the View produced by the wrapped SetFactory and fails through Preconditions2 when it is
 * null.
 */
package unnamed;

import android.view.View;

public final class ProvidedViewFactory implements Factory<View> {
    public final SetFactory module;

    public ProvidedViewFactory(SetFactory set) {
        this.module = set;
    }

    public final View get() {
        View view = this.module.get();
        Preconditions2.checkNotNull(view);
        return view;
    }
}
