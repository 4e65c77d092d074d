package unnamed;

/**
 * What the map and the legends bar need of a product: its code, its configuration and its title.
 */
public class ProductModel {
    public final String title;
    public final String productCode;
    public final String productConfig;

    /**
     * All three stay fixed after construction; null is not checked here.
     */
    public ProductModel(String title, String productCode, String productConfig) {
        this.title = title;
        this.productCode = productCode;
        this.productConfig = productConfig;
    }
}
