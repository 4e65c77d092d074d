package unnamed;

/**
 * What the product chooser's view asks of its presenter.
 */
public interface ChooserPresenter {

    void start();

    ProductType getSelectedProductType();

    void selectProductType(ProductType productType);

    /**
     * Selects one product; its type is chosen separately through selectProductType.
     */
    void selectProduct(Product product);
}
