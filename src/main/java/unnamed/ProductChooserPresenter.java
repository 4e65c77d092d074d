/*
 * Presenter for a product chooser: it loads pages (product types) and product models from a
 * LegendRepository, registers itself with the view and tracks the current page. Products are found
 * by code or by equality by scanning every page, group and product. selectProduct toggles a
 * selection, clears the previous one in groups without multiSelect, refreshes the group's view and
 * reports each addition and removal to an optional ProductListener as a ProductModel.
 * findChooserItem and findProductModel throw Resources.NotFoundException when nothing matches, so
 * callers must pass products and codes that exist in the repository.
 */
package unnamed;

import android.content.res.Resources;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.List;
import java.util.Set;

/**
 * Provides an interface for managing the product chooser view.
 */
public class ProductChooserPresenter implements ChooserPresenter {
    public final ProductChooserView view;
    public final LegendRepository model;

    public final List<ProductType> pages;
    public final List<ProductModel> productModels;

    /**
     * Set to the first page in the constructor and changed only by selectProductType.
     */
    public ProductType currentPage;
    /**
     * May stay null; each notify method checks it before calling.
     */
    public ProductListener listener;

    public ProductChooserPresenter(ProductChooserView view, LegendRepository model) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);

        this.model = Preconditions.checkNotNull(model, "model cannot be null!");
        pages = this.model.getPages();

        // An empty page list is rejected because the constructor and start() both take the first
        // page.
        if (pages.isEmpty()) {
            throw new NullPointerException("pages is null after parsing");
        }

        productModels = this.model.getProductModels();

        if (pages.isEmpty()) {
            throw new NullPointerException("product models is empty after parsing");
        }

        currentPage = pages.get(0);
    }

    /**
     * Returns the first product in page, group and product order whose code contains the search
     * code, or null when none does.
     */
    public final Product findItemByCode(String code) {
        // Codes longer than four characters keep only what follows the first four, and matching is
        // by substring; for example "ABCDxyz" becomes "xyz" and matches a product coded "xyz1".
        // Codes of four characters or fewer are used whole.
        if (code.length() > 4) {
            code = code.substring(4);
        }

        for (ProductType page : pages) {
            for (ProductGroup section : page.productGroups) {
                for (Product item : section.products) {
                    if (item.productCode.contains(code)) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public ProductType getSelectedProductType() {
        return currentPage;
    }

    /**
     * Compares with equals and returns the group of the first match, so a product listed in
     * several groups resolves to the first group in page order.
     */
    public final ProductGroup findChooserItem(Product item) {
        for (ProductType page : pages) {
            for (ProductGroup section : page.productGroups) {
                for (Product sectionItem : section.products) {
                    if (sectionItem.equals(item)) {
                        return section;
                    }
                }
            }
        }

        // The message reads item.name, so a null item ends in a NullPointerException instead.
        throw new Resources.NotFoundException("ProductChooserItem not found - " + item.name);
    }

    /**
     * Exact code match over the product models, with no prefix stripping as findItemByCode does.
     */
    public final ProductModel findProductModel(String productCode) {
        for (ProductModel productModel : productModels) {
            if (productModel.productCode.equals(productCode)) {
                return productModel;
            }
        }

        throw new Resources.NotFoundException("ProductModel not found");
    }

    /**
     * Clear all selections.
     */
    public void resetSelections() {
        // Clears every product in every group and refreshes each group's view, without notifying
        // the listener.
        for (ProductType page : pages) {
            for (ProductGroup section : page.productGroups) {
                for (Product item : section.products) {
                    item.setSelected(false);
                }
                view.updateProductGroup(section);
            }
        }
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener that each of the given items has been removed.
     *
     * @param items the removed items
     */
    public final void notifyAllRemoved(List<Product> items) {
        if (listener == null) {
            return;
        }

        // Each item must have a ProductModel, or findProductModel throws midway and the remaining
        // items go unreported.
        for (Product item : items) {
            listener.onProductRemoved(findProductModel(item.productCode));
        }
    }

    public void selectItems(Set<String> selectedProductCodes) {
        // Unknown codes are skipped; selecting here neither notifies the listener nor refreshes
        // the view.
        for (String productCode : selectedProductCodes) {
            Product item = findItemByCode(productCode);
            if (item == null) {
                continue;
            }

            item.setSelected(true);
        }
    }

    @Override
    public void selectProduct(Product item) {
        // Find the chooser group
        ProductGroup section = findChooserItem(item);
        // Choosing a product that is already selected toggles it off.
        if (section.getSelectedProducts().contains(item)) {
            item.setSelected(false);
            notifyRemoved(item);
        } else {
            // Without multi-select, the previous selection of the group is cleared first
            if (!section.multiSelect) {
                // The listener hears about the removals before the group is cleared and before the
                // new addition is reported.
                notifyAllRemoved(section.getSelectedProducts());
                deselectGroup(section);
            }
            item.setSelected(true);
            notifyAdded(item);
        }
        // The group view is refreshed once after either branch.
        view.updateProductGroup(section);
    }

    @Override
    public void selectProductType(ProductType page) {
        // The view is shown the page before currentPage changes.
        view.showProductType(page);
        currentPage = page;
    }

    public final void deselectGroup(ProductGroup section) {
        // Changes only item state; the caller handles notification and the view refresh.
        for (Product item : section.getSelectedProducts()) {
            item.setSelected(false);
        }
    }

    public final void notifyRemoved(Product item) {
        if (listener != null) {
            listener.onProductRemoved(findProductModel(item.productCode));
        }
    }

    public final void notifyAdded(Product item) {
        if (listener != null) {
            listener.onProductAdded(findProductModel(item.productCode));
        }
    }

    @Override
    public void start() {
        view.showProductTypes(pages);
        // Always shows the first page, whatever currentPage holds.
        view.showProductType(pages.get(0));
    }

    /**
     * The listener receives ProductModels, looked up through findProductModel, rather than
     * Products.
     */
    public interface ProductListener {
        /**
         * Called once an option is removed from the selected options.
         *
         * @param productModel The model of the removed product.
         */
        void onProductRemoved(ProductModel productModel);

        /**
         * Called once an option is added to the selected options.
         *
         * @param productModel The model of the added product.
         */
        void onProductAdded(ProductModel productModel);
    }
}
