package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DrawerItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView icon;
    public TextView name;
    public TextView description;

    /**
     * @param rootView will most likely be the baseview which we bind the viewHolder to. This must not be null
     */
    public DrawerItemViewHolder(View rootView) {
        // The root view must not be null; the super constructor requires it.
        super(rootView);
        this.rootView = rootView;
        //Get the basic items from the xml
        this.icon = (ImageView) rootView.findViewById(DrawerIds.material_drawer_icon);
        this.name = (TextView) rootView.findViewById(DrawerIds.material_drawer_name);
        this.description = (TextView) rootView.findViewById(DrawerIds.material_drawer_description);
    }

}
