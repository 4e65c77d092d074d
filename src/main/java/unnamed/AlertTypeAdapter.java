/*
 * Backs a ListView with a flat list in which each category name from categoryOrder is followed by
 * that category's AlertType rows, taken from itemsByCategory. Positions are mapped to rows by
 * walking both collections in order, and getView inflates one of two layouts to match. The
 * constructor installs a click handler on the given ListView that expands one row's long
 * description at a time and records it in selectedPosition, so getView can redraw that state on
 * recycled views. Checking either toggle in an item row reports the change through the
 * ToggleListener set with setListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlertTypeAdapter extends BaseAdapter {
    public List<String> categoryOrder;
    /**
     * Lists are looked up by category name; getCount sums every list here, while getItemAt and
     * getCategoryAt reach only the categories named in categoryOrder.
     */
    public HashMap<String, ArrayList<AlertType>> itemsByCategory;

    public final Context context;
    /**
     * Read when a toggle changes rather than when the row is bound, so setListener also affects
     * rows already on screen.
     */
    public ToggleListener listener = null;

    /**
     * When true, item rows hide the arrow image, but tapping a row still expands its description.
     */
    public final boolean hideArrows;
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Adapter position of the row whose description is expanded, or -1 when none is; at most one
     * row is open at a time.
     */
    public int selectedPosition = -1;

    /**
     * Stores the given collections without copying them and hooks the click handler onto listView,
     * so that list must be the one showing this adapter for selectedPosition to match its rows.
     */
    public  AlertTypeAdapter(Context context,
                             List<String> categoryOrder,
                             HashMap<String, ArrayList<AlertType>> itemsByCategory, ListView listView,
                             boolean hideArrows) {
        this.hideArrows = hideArrows;
        this.context = context;
        this.itemsByCategory = itemsByCategory;
        this.categoryOrder = categoryOrder;
        attachClickListener(listView);
    }
    /**
     * Walks the categories in order, counting one slot for each header and then one per item, and
     * returns the item whose slot equals position; headers and positions past the end give null.
     * Example with A holding two items and B one: 0 is A's header, 1 and 2 are A's items, 3 is B's
     * header and 4 is B's item, so getItemAt(4) returns B's item.
     */
    public final AlertType getItemAt(int position) {
        int current = 0;
        for (String categoryName : categoryOrder) {
            current++;
            List<AlertType> items = itemsByCategory.get(categoryName);
            if (items != null) {
                for (AlertType item : items) {
                    if (position == current) {
                        return item;
                    }
                    current++;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same slot count as getItemAt but tests before stepping, so it matches only header
     * slots; in that example getCategoryAt(3) returns B and every item position returns null.
     */
    public final String getCategoryAt(int position) {
        int current = 0;
        for (String categoryName : categoryOrder) {
            if (position == current) {
                return categoryName;
            }
            current++;
            List<AlertType> items = itemsByCategory.get(categoryName);
            if (items != null) {
                for (AlertType item : items) {
                    current++;
                }
            }
        }
        return null;
    }


    /**
     * Keyed by getAlertTypeId. If two items share a key, which one is kept depends on HashMap iteration
     * order.
     */
    public HashMap<String, AlertType> getItemMap() {
        // Built fresh on each call from every list in itemsByCategory, including categories
        // missing from categoryOrder.
        HashMap<String, AlertType> map = new HashMap<>();
        for (ArrayList<AlertType> subItems : itemsByCategory.values()) {
            for (int i =0; i < subItems.size(); ++i) {
                AlertType item = subItems.get(i);
                map.put(item.getAlertTypeId(), item);
            }
        }
        return map;
    }
    /**
     * Toggles the tapped row by reading its description's current visibility rather than
     * selectedPosition, then collapses the previously selected row if it is still on screen.
     */
    public void attachClickListener(ListView listView) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TextView description = view.findViewById(ResourceIds.alert_type_description_text_view);
            ImageView arrow = view.findViewById(ResourceIds.arrow_image_view);

            if (description == null || arrow == null) return; // Prevent crash if views are missing

            boolean isExpanded = description.getVisibility() == View.VISIBLE;
            // The up arrow marks a collapsed row and the down arrow an expanded one, the same
            // pairing getView uses.
            if (isExpanded) {
                description.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.arrow_custom_up);
            } else {
                arrow.setImageResource(R.drawable.arrow_custom_down);
                description.setVisibility(View.VISIBLE);
            }
            if(selectedPosition >= 0 && selectedPosition != position){
                // Converts the adapter position to an index among visible children, e.g.
                // selectedPosition 7 with first visible position 5 gives child 2; an off-screen
                // row gives null and is drawn collapsed by getView later, because selectedPosition
                // no longer names it.
                View oldView = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
                if(oldView != null){
                    TextView oldDesc = oldView.findViewById(ResourceIds.alert_type_description_text_view);
                    ImageView oldArrow = oldView.findViewById(ResourceIds.arrow_image_view);
                    if(oldDesc != null){
                        oldDesc.setVisibility(View.GONE);
                    }
                    if (oldArrow != null){
                        oldArrow.setImageResource(R.drawable.arrow_custom_up);
                    }
                }
            }
            // Collapsing the tapped row leaves no row selected; expanding it makes it the only
            // selected row.
            selectedPosition = isExpanded ? -1 : position;
        });
    }


    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the data read by getCount and the position lookups; getCount reports 0 while either
     * collection is null.
     */
    public void setItemsByCategory(
            HashMap<String, ArrayList<AlertType>> itemsByCategory) {
        this.itemsByCategory = itemsByCategory;
    }

    public void setCategoryOrder(List<String> categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    /**
     * One layout per TYPE_ constant; ListView passes back only a convertView of the same type, so
     * the tag casts in getView match.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position getItemAt cannot map to an item, headers included, counts as a category
        // row.
        AlertType item = getItemAt(position);
        return item == null ? TYPE_CATEGORY : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        if (itemsByCategory == null || categoryOrder == null) {
            return 0;
        }
        // Example: item lists of sizes 2 and 1 with two categories in the order give 2 + 1 + 2 = 5
        // rows.
        int total = 0;
        for (List<AlertType> subList : itemsByCategory.values()) {
            total += subList.size();
        }
        total += categoryOrder.size(); // add one for each category header
        return total;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // Inflation and theme styling happen only for a new view; the holder stored as its tag is
        // reused when the view is recycled, and per-row content is bound below on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (type == TYPE_CATEGORY) {
                convertView = inflater.inflate(R.layout.cell_alert_type_category, parent, false);
                CategoryViewHolder categoryHolder = new CategoryViewHolder();
                categoryHolder.categoryText = convertView.findViewById(ResourceIds.category_text_view);
                categoryHolder.categoryText.setTextColor(ThemeProvider.getInstance().defaultTextColor);
                categoryHolder.categoryText.setTypeface(ThemeProvider.getInstance().primaryTypeface);

                categoryHolder.container = convertView.findViewById(ResourceIds.alert_type_category_text_view);
                categoryHolder.container.setBackgroundColor(ThemeProvider.getInstance().primaryColor);
                convertView.setTag(categoryHolder);
            } else {
                convertView = inflater.inflate(R.layout.cell_alert_type, parent, false);
                ItemViewHolder itemHolder = new ItemViewHolder();
                itemHolder.description = convertView.findViewById(ResourceIds.alert_type_description_text_view);
                itemHolder.description.setTextColor(ThemeProvider.getInstance().hintColor);
                itemHolder.description.setTypeface(ThemeProvider.getInstance().buttonTypeface);

                itemHolder.title = convertView.findViewById(ResourceIds.alert_type_title_text_view);
                itemHolder.title.setTypeface(ThemeProvider.getInstance().captionTypeface);
                itemHolder.title.setTextSize(ThemeProvider.getInstance().textSize);

                itemHolder.toggle = convertView.findViewById(ResourceIds.alert_type_toggle);
                itemHolder.arrow = convertView.findViewById(ResourceIds.arrow_image_view);

                itemHolder.switchToggle = convertView.findViewById(ResourceIds.enable_pref_switch);
                convertView.setTag(itemHolder);
            }
        }

        Object holder = convertView.getTag();

        if (type == TYPE_CATEGORY) {
            CategoryViewHolder catHolder = (CategoryViewHolder) holder;
            catHolder.categoryText.setText(getCategoryAt(position));
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            AlertType item = getItemAt(position);
            // Arrow and description state come from selectedPosition because a recycled view may
            // still show another row's expanded state.
            itemHolder.arrow.setVisibility(hideArrows ? View.GONE : View.VISIBLE);

            itemHolder.arrow.setImageResource(selectedPosition == position
                    ? R.drawable.arrow_custom_down
                    : R.drawable.arrow_custom_up);
            itemHolder.description.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

            if (item != null) {
                itemHolder.title.setText(item.getDescription());
                itemHolder.description.setText(item.longDescription);

                // Listeners are removed before setChecked so restoring the saved state does not
                // report a change through the listener left by the row this view showed before.
                itemHolder.toggle.setOnCheckedChangeListener(null);
                itemHolder.toggle.setChecked(item.isSubscribed());

                itemHolder.switchToggle.setOnCheckedChangeListener(null);
                itemHolder.switchToggle.setChecked(item.isSubscribed());

                int color = item.isSubscribed()
                        ? ThemeProvider.getInstance().accentColor
                        : ThemeProvider.getInstance().dividerColor;
                itemHolder.title.setTextColor(color);

                // Category index handed to the listener; it is -1 if the item's category is not in
                // categoryOrder.
                final int indexCat = categoryOrder.indexOf(item.category);

                // Each toggle captures this row's item and index, and both report through the same
                // listener.
                itemHolder.toggle.setOnCheckedChangeListener((compoundButton, b) -> {
                    ToggleListener current = listener;
                    if (current != null) {
                        current.onItemChecked(indexCat, b, item);
                    }
                });

                itemHolder.switchToggle.setOnCheckedChangeListener((compoundButton, b) -> {
                    ToggleListener current = listener;
                    if (current != null) {
                        current.onItemChecked(indexCat, b, item);
                    }
                });

                // Both controls are bound to the same state; ZoomRadarConfig.isLoaded only chooses which
                // one is visible.
                if (ZoomRadarConfig.isLoaded) {
                    itemHolder.switchToggle.setVisibility(View.VISIBLE);
                    itemHolder.toggle.setVisibility(View.GONE);
                } else {
                    itemHolder.switchToggle.setVisibility(View.GONE);
                    itemHolder.toggle.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }
    /**
     * Receives the category's index in categoryOrder, the new checked state and the item whose
     * toggle changed.
     */
    public interface ToggleListener {
        void onItemChecked(int index, boolean checked, AlertType item);
    }

    /**
     * Holds a header row's views and is attached as the inflated view's tag.
     */
    public static class CategoryViewHolder {
        public LinearLayout container;
        public TextView categoryText;
    }
    /**
     * Caches an item row's views so recycled rows skip repeated findViewById calls.
     */
    public static class ItemViewHolder {
        public TextView title;
        public ImageView arrow;
        public CheckBox toggle;
        public SwitchCompat switchToggle;
        public TextView description;
    }
}
