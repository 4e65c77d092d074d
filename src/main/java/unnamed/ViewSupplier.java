/*
 * A factory that yields a View by asking the held DataProvider for one on each get call.
 */
package unnamed;

import android.view.View;

public final class ViewSupplier implements Factory<View> {
  public final DataProvider viewSource;

  public ViewSupplier(DataProvider viewSource) {
    this.viewSource = viewSource;
  }

  @Override
  public final View get() {
    return viewSource.getView();
  }
}
