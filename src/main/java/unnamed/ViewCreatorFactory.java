/*
 * Static factory that builds a NativeAdViewState, passing its eight arguments to the constructor
 * in the same order.
 */
package unnamed;

import android.view.View;

public final class ViewCreatorFactory implements Factory<NativeAdViewState> {
    public static NativeAdViewState create(DependencyBundle dependencyBundle, View nativeAdViewAdapter, ClientInfo channelInfo, SlotSpec slotSpec, int index, boolean firstFlag, boolean secondFlag, RenderTimer renderTimer) {
        return new NativeAdViewState(dependencyBundle, nativeAdViewAdapter, channelInfo, slotSpec, index, firstFlag, secondFlag, renderTimer);
    }
}
