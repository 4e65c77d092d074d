package unnamed;

import android.view.ViewGroup;

public final class ViewHolder {
    public final ViewGroup viewGroup;

    public ViewHolder(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * @return the {@link ViewGroup} for the view.
     */
    public final ViewGroup getViewGroup() {
        return viewGroup;
    }
}
