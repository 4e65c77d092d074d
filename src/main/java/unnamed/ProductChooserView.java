package unnamed;

import java.util.List;

/**
 * The product chooser's view: the product types as pages, one type's products, and a group's
 * selection.
 */
public interface ProductChooserView {

    void setPresenter(ProductChooserPresenter presenter);

    void showProductTypes(List<ProductType> productTypes);

    void showProductType(ProductType productType);

    /**
     * Shows a group's selection again after it changed.
     */
    void updateProductGroup(ProductGroup productGroup);
}
