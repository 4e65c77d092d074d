/*
 * Abstract presenter that subclasses complete by giving an item type, a renderer, slot specs and a
 * content view, and by binding into a container and releasing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ItemViewHolder extends AdPresenterBase {
    public abstract int getItemType();

    public abstract MeasureToolInterface getAdRenderer();

    public abstract SlotSpec getSlotSpec();

    public abstract void bind(ViewGroup container, AdConfig adConfig);

    public abstract SlotSpec getFooterSpec();

    public abstract void release();

    public abstract View getContentView();

    public ItemViewHolder(AdPresenterHost adPresenterHost) {
        super(adPresenterHost);
    }
}
