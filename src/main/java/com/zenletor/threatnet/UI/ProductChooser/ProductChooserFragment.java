/*
 * Shows a product chooser made of three views: a horizontal list of product-type pages, a
 * horizontal list of the chosen type's products, and a row of small squares with one per product
 * marking which are selected. The presenter drives it. onResume calls presenter.start, and the
 * presenter calls back showProductTypes, showProductType and updateProductGroup. Taps on a page or
 * a product go back to the presenter. The square row is rebuilt for each shown type and then
 * highlighted from each group's selected products. Its child order therefore has to match the
 * order of groups and products within the type.
 */
package com.zenletor.threatnet.UI.ProductChooser;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.ArrayList;
import java.util.List;

import unnamed.Product;
import unnamed.ProductChooserPresenter;
import unnamed.ProductChooserView;
import unnamed.ProductGroup;
import unnamed.ProductType;
import unnamed.ProductTypeAdapter;
import unnamed.ProductsAdapter;

public class ProductChooserFragment extends Fragment implements ProductChooserView {

    /**
     * Keeps the order of source, so a page index maps straight back to the ProductType at that
     * position.
     */
    public final List<String> toPageNames(List<ProductType> source) {
        List<String> result = new ArrayList<>();
        for (ProductType p : source) {
            result.add(p.name);
        }

        return result;
    }

    public final ProductsAdapter getProductsAdapter() {
        // The cast holds only after showProductType has set a ProductsAdapter. Before that,
        // getAdapter returns null.
        return (ProductsAdapter) productsView.getAdapter();
    }

    public ProductChooserPresenter presenter;

    public RecyclerView productPagesView;
    public RecyclerView productsView;
    public LinearLayout selectedProductsView;

    @Override
    public void showProductTypes(List<ProductType> productTypes) {
        // Passes the root view's current width, which is 0 if the view has not been laid out yet.
        // getView must be non-null here.
        ProductTypeAdapter adapter = new ProductTypeAdapter(toPageNames(productTypes), getView().getWidth());
        productPagesView.setAdapter(adapter);
        adapter.setListener(new ProductTypeAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int index) {
                // The listener captures productTypes, so the index the adapter reports refers to
                // this same list.
                presenter.selectProductType(productTypes.get(index));
            }
        });
    }

    @Override
    public void setPresenter(ProductChooserPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showProductType(ProductType selectedProductType) {
        // create the adapter and populate it with the products of the product type
        ProductsAdapter adapter = new ProductsAdapter(selectedProductType.productGroups);
        // Replacing the adapter drops the previous type's products. The listener is attached to
        // this new adapter below.
        productsView.setAdapter(adapter);

        // rebuild the selected views at the top
        rebuildSelectedViews(selectedProductType);

        // add listener for product adapter
        adapter.setOnProductSelectedListener(new ProductsAdapter.OnProductSelectedListener() {
            @Override
            public void onProductSelected(Product selectedProduct) {
                presenter.selectProduct(selectedProduct);
            }
        });
    }

    @Override
    public void updateProductGroup(ProductGroup selectedProductsGroup) {
        // update the products in the adapter
        for (Product p : selectedProductsGroup.products) {
            getProductsAdapter().updateProduct(p);
        }

        // update the highlight on selected products
        highlightSelectedProducts(presenter.getSelectedProductType());
    }

    public final void highlightSelectedProducts(ProductType selectedProductType) {
        // reset all selected products highlight
        for (int i = 0; i < selectedProductsView.getChildCount(); ++i) {
            // Resetting every square first clears the highlight from products that are no longer
            // selected.
            selectedProductsView.getChildAt(i).setBackgroundResource(R.drawable.tile_products_product_unselected);
        }

        // highlight the ones that are selected
        int start = 0;
        for (ProductGroup pg : selectedProductType.productGroups) {
            List<Product> selectedProducts = pg.getSelectedProducts();
            if (selectedProducts != null && !selectedProducts.isEmpty()) {
                for (int i = 0; i < pg.products.size(); ++i) {
                    if (selectedProducts.contains(pg.products.get(i))) {
                        selectedProductsView.getChildAt(start + i).setBackgroundResource(R.drawable.tile_products_product_selected);
                    }
                }
            }

            // start is the index of the group's first square. For groups of 3 and 2 products, the
            // second group's product 1 is square 3 + 1 = 4. It advances even for groups with no
            // selection so that later offsets stay right.
            start += pg.products.size();
        }
    }

    public final void rebuildSelectedViews(ProductType selectedProductType) {
        selectedProductsView.removeAllViews();
        // Each square is 5 dp converted to pixels. At density 2.0 that is 10 px, with a right
        // margin of 5 px.
        int selectedViewSize = (int)(getContext().getResources().getDisplayMetrics().density * 5);
        // One LayoutParams instance is shared by every square added below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(selectedViewSize, selectedViewSize);
        lp.setMargins(0, 0, selectedViewSize / 2, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;

        for (ProductGroup pg : selectedProductType.productGroups) {
            for (Product p : pg.products) {
                View selectedView = new View(getContext());
                selectedView.setLayoutParams(lp);
                selectedView.setBackgroundResource(R.drawable.tile_products_product_unselected);

                selectedProductsView.addView(selectedView);
            }
        }

        // highlight the selected ones.
        highlightSelectedProducts(selectedProductType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.tile_products_chooser, container, false);
        setHasOptionsMenu(true);
        // The view fields stay null until this binding runs, so the layout managers and dividers
        // have to be set up after it.
        ButterKnife.bind(this, layout);

        // The same divider decoration is added to both lists.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tile_products_recyclerview_devider));
        productPagesView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productPagesView.addItemDecoration(divider);
        productsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productsView.addItemDecoration(divider);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so setPresenter must have been called before the fragment first
        // resumes.
        presenter.start();
    }
}
