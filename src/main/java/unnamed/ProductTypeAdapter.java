/*
 * Recycler adapter that shows product type names as a single-choice row of tiles, with the first
 * tile selected at start. Selection lives in checkedStates keyed by position rather than in the
 * holders, so it survives view recycling. Clicking an unselected tile unchecks the others, selects
 * it and tells the listener. Each tile's width is set when it is attached so that up to three
 * tiles share the given width.
 */
package unnamed;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ProductTypeViewHolder> {

    public interface OnTypeSelectedListener {
        void onTypeSelected(int index);
    }

    public final List<String> types = new ArrayList<>();

    public RecyclerView recyclerView;

    public OnTypeSelectedListener listener;

    /**
     * Maps adapter position to checked state; positions absent from it count as unchecked.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public int totalWidth;

    public ProductTypeAdapter(List<String> types, int wholeWidth) {
        this.types.addAll(types);
        // Position 0 starts selected, even when the list is empty.
        checkedStates.put(0, true);
        totalWidth = wholeWidth;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so a click can find the holders of other visible positions and uncheck them.
        this.recyclerView = recyclerView;
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public class ProductTypeViewHolder extends RecyclerView.ViewHolder implements Checkable, View.OnClickListener {
        public TextView titleView;
        public ImageView arrowView;

        public boolean checked;

        public ProductTypeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tileProducts_Type_TextView_title);
            arrowView = (ImageView) itemView.findViewById(R.id.tileProducts_Type_ImageView_arrow);

            itemView.setOnClickListener(this);
        }

        public void bind(String typeName) {
            titleView.setText(typeName);
        }

        @Override
        public void setChecked(boolean checked) {
            // Background, text colour and arrow follow the flag; an unselected tile keeps its
            // arrow's space but hides it.
            this.checked = checked;

            titleView.setBackgroundResource(this.checked ? R.drawable.tile_products_type_background_selected : R.drawable.tile_products_type_background_unselected);
            titleView.setTextColor(this.checked ? Color.WHITE : Color.parseColor("#848484"));
            arrowView.setVisibility(this.checked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            checked = !checked;
            titleView.setBackgroundResource(checked ? R.drawable.tile_products_type_background_selected : R.drawable.tile_products_type_background_unselected);
            arrowView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View view) {
            int index = getAdapterPosition();
            // Clicking the tile that is already selected does nothing, so the user cannot clear
            // the selection.
            if (!checkedStates.get(index, false)) {
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (checkedStates.valueAt(i)){
                        // The holder is null when that position is not on screen; its tile is then
                        // styled from checkedStates on its next bind.
                        ProductTypeViewHolder holder = (ProductTypeViewHolder) recyclerView.findViewHolderForAdapterPosition(checkedStates.keyAt(i));
                        if (holder != null) {
                            holder.setChecked(false);
                        }
                        checkedStates.put(i, false);
                    }
                }
                // The new position is recorded and styled before the listener is told.
                checkedStates.put(index, true);
                this.setChecked(true);

                if (listener != null) {
                    listener.onTypeSelected(index);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public ProductTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the item without layout params from a parent;
        // onViewAttachedToWindow later resizes whatever params it holds once the RecyclerView adds
        // it.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_products_type_layout, null);

        return new ProductTypeViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ProductTypeViewHolder holder, int position) {
        // State comes from checkedStates, not from the reused holder's own flag, so a recycled
        // holder shows the right selection.
        holder.setChecked(checkedStates.get(position, false));
        holder.bind(types.get(position));
    }

    @Override
    public void onViewAttachedToWindow(ProductTypeViewHolder holder) {
        // A width of zero or less skips resizing and keeps the inflated size.
        if (totalWidth > 0) {
            float dpScale = holder.itemView.getContext().getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // At most three tiles share the width; with more items each tile still takes about a
            // third.
            int numItems = getItemCount() < 3 ? getItemCount() : 3;
            // Subtracts 7 dp scaled by (1/n + 1); e.g. width 900 px, density 2, three items: 900/3
            // - (int)(14 * 1.333) = 300 - 18 = 282 px.
            params.width = totalWidth / numItems - (int)(7 * dpScale * (( 1f/numItems) + 1));
            holder.itemView.setLayoutParams(params);
        }
        super.onViewAttachedToWindow(holder);
        // Reapplies the stored state on attach, in case the selection changed while the view was
        // detached.
        holder.setChecked(checkedStates.get(holder.getAdapterPosition(), false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
