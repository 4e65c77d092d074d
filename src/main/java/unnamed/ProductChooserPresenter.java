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
    public final ProductChooserModel model;

    public final List<ChooserPage> pages;
    public final List<ProductModel> productModels;

    public ChooserPage currentPage;
    public ProductListener listener;

    public ProductChooserPresenter(ProductChooserView view, ProductChooserModel model) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);

        this.model = Preconditions.checkNotNull(model, "model cannot be null!");
        pages = this.model.getPages();

        if (pages.isEmpty()) {
            throw new NullPointerException("pages is null after parsing");
        }

        productModels = this.model.getProductModels();

        if (pages.isEmpty()) {
            throw new NullPointerException("product models is empty after parsing");
        }

        currentPage = pages.get(0);
    }

    public final ProductChooserItem findItemByCode(String code) {
        if (code.length() > 4) {
            code = code.substring(4);
        }

        for (ChooserPage page : pages) {
            for (ChooserSection section : page.sections) {
                for (ProductChooserItem item : section.items) {
                    if (item.productCode.contains(code)) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public ChooserPage getCurrentPage() {
        return currentPage;
    }

    public final ChooserSection findChooserItem(ProductChooserItem item) {
        for (ChooserPage page : pages) {
            for (ChooserSection section : page.sections) {
                for (ProductChooserItem sectionItem : section.items) {
                    if (sectionItem.equals(item)) {
                        return section;
                    }
                }
            }
        }

        throw new Resources.NotFoundException("ProductChooserItem not found - " + item.getTitle());
    }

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
        for (ChooserPage page : pages) {
            for (ChooserSection section : page.sections) {
                for (ProductChooserItem item : section.items) {
                    item.setSelected(false);
                }
                view.updateSection(section);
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
    public final void selectProductModels(List<ProductChooserItem> items) {
        if (listener == null) {
            return;
        }

        for (ProductChooserItem item : items) {
            listener.onProductRemoved(findProductModel(item.productCode));
        }
    }

    public void selectItems(Set<String> selectedProductCodes) {
        for (String productCode : selectedProductCodes) {
            ProductChooserItem item = findItemByCode(productCode);
            if (item == null) {
                return;
            }

            item.setSelected(true);
        }
    }

    @Override
    public void toggleItem(ProductChooserItem item) {
        // Find the chooser group
        ChooserSection section = findChooserItem(item);
        if (section.getSelectedItems().contains(item)) {
            item.setSelected(false);
            notifyRemoved(item);
        } else {
            // Without multi-select, the previous selection of the group is cleared first
            if (!section.multiSelect) {
                selectProductModels(section.getSelectedItems());
                deselectGroup(section);
            }
            item.setSelected(true);
            notifyAdded(item);
        }
        view.updateSection(section);
    }

    @Override
    public void setCurrentPage(ChooserPage page) {
        view.showPage(page);
        currentPage = page;
    }

    public final void deselectGroup(ChooserSection section) {
        for (ProductChooserItem item : section.getSelectedItems()) {
            item.setSelected(false);
        }
    }

    public final void notifyRemoved(ProductChooserItem item) {
        if (listener != null) {
            listener.onProductRemoved(findProductModel(item.productCode));
        }
    }

    public final void notifyAdded(ProductChooserItem item) {
        if (listener != null) {
            listener.onProductAdded(findProductModel(item.productCode));
        }
    }

    @Override
    public void start() {
        view.setPages(pages);
        view.showPage(pages.get(0));
    }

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
