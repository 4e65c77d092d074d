/*
 * RecyclerView adapter that flattens the product groups into one list once, binds each product to
 * a ProductLayout tile, and forwards taps on available products to the listener. Selection state
 * is kept on the Product objects themselves. After changing it, callers pass the product to
 * updateProduct so its tile is rebound with the right background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanor.velocityweather.UI.ProductChooser.ProductChooserModel;
import com.bradanor.velocityweather.UI.ProductChooser.ProductLayout;
import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a product type's groups, one tile each, group after group. Products the account
 * may not use are drawn locked and cannot be chosen.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {

    public interface OnProductSelectedListener {
        void onProductSelected(Product product);
    }

    /**
     * Flat list in group order; adapter positions are indexes into it.
     */
    public final List<Product> products = new ArrayList<>();
    public OnProductSelectedListener listener;

    /**
     * The groups are copied only here, so products added to a group later do not appear. For
     * example, groups of 2 and 3 products give 5 tiles, and the second group's first product sits
     * at position 2.
     */
    public ProductsAdapter(List<ProductGroup> productGroups) {
        for (ProductGroup group : productGroups) {
            products.addAll(group.products);
        }
    }

    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * indexOf uses equals, which Product does not override, so the same instance that was listed
     * must be passed. If a product appears twice, only its first tile is refreshed.
     */
    public void updateProduct(Product product) {
        notifyItemChanged(products.indexOf(product));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each tile is created in code and given an inflater built from the parent's context.
        ProductLayout layout = new ProductLayout(parent.getContext());
        layout.setInflater(LayoutInflater.from(parent.getContext()));
        return new ProductViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(products.get(position));
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProductLayout layout;
        public Product product;

        public ProductViewHolder(ProductLayout layout) {
            super(layout);
            this.layout = layout;
            layout.setOnClickListener(this);
        }

        public void bind(Product product) {
            this.product = product;
            layout.setTitle(product.name);
            // Availability is checked again on every bind, so a tile's lock reflects the current
            // state each time it is rebound.
            layout.setLocked(!isAvailable());
            // Both backgrounds are set explicitly on every bind because a recycled holder would
            // otherwise keep the previous product's background.
            layout.setBackgroundResource(product.isSelected()
                    ? R.drawable.tile_products_product_selected
                    : R.drawable.tile_products_product_unselected);
        }

        public boolean isAvailable() {
            return ProductChooserModel.isAvailableProduct(layout.getContext(), product.productCode);
        }

        @Override
        public void onClick(View view) {
            // A tap on a locked tile does nothing. Availability is checked again at tap time
            // rather than taken from the last bind.
            if (listener != null && isAvailable()) {
                listener.onProductSelected(product);
            }
        }
    }
}
