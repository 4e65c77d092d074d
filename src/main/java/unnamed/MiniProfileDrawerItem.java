/*
 * Drawer list item that shows only a profile's icon. It copies the tag and enabled state from a
 * ProfileItem and is never selectable. On bind it sizes the row, sets its id and enabled state,
 * loads the icon for the tag into the holder's ImageView, and then hands the row to bindItem. It
 * offers no popup and no sub-item popup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MiniProfileDrawerItem extends FlexibleItem<MiniProfileDrawerItem, MiniProfileDrawerItem.MiniProfileViewHolder> implements Expandable<MiniProfileDrawerItem>
{
	public ItemTag itemTag;

	/**
	 * Stays null unless set elsewhere; while null, the row keeps its layout height.
	 */
	public IntValueOption profileHeight;

	public MiniProfileDrawerItem(ProfileItem profile)
	{
		this.itemTag = profile.itemTag;
		this.enabled = profile.enabled;
		this.withSelectable(false);
	}

	@Override public int getLayoutRes()
	{
		return LayoutIds.material_drawer_item_mini_profile;
	}

	@Override public MiniProfileViewHolder createViewHolder(View view)
	{
		return new MiniProfileViewHolder(view);
	}

	@Override public ItemTag getItemTag()
	{
		return itemTag;
	}

	@Override public ItemPopup getItemPopup()
	{
		return null;
	}

	/**
	 * Binds the item's data to the view holder.
	 */
	@Override public void bindView(MiniProfileViewHolder viewHolder, List payloads)
	{
		super.bindView(viewHolder, payloads);

		//set a specific height if one is given
		if (profileHeight != null) {
			// The cast assumes the row's parent is a RecyclerView.
			ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
			layoutParams.height = profileHeight.resolve(viewHolder.itemView.getContext());
			viewHolder.itemView.setLayoutParams(layoutParams);
		}

		//set the identifier from the drawerItem here
		viewHolder.itemView.setId(hashCode());

		//set the item enabled if it is
		viewHolder.itemView.setEnabled(isEnabled());

		// The icon comes from the tag copied from the profile at construction.
		IconLoader.load(getItemTag(), MiniProfileDrawerItem.MiniProfileViewHolder.getIcon(viewHolder));

		this.bindItem(this, viewHolder.itemView);
	}

	@Override public int getDefaultLayoutRes()
	{
		return DefaultLayoutIds.material_drawer_item_mini_profile;
	}

	/**
	 * our ViewHolder
	 */
	public static class MiniProfileViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView icon;

		public MiniProfileViewHolder(View view)
		{
			super(view);
			// Looked up once per holder, so every bind reuses the same ImageView.
			this.icon = view.findViewById(DefaultLayoutIds.material_drawer_icon);
		}

		public static ImageView getIcon(MiniProfileViewHolder holder)
		{
			return holder.icon;
		}
	}

	@Override public ItemPopup getSubItemPopup()
	{
		return null;
	}
}
