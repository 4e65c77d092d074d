package unnamed;

import java.util.List;

/**
 * A page of the product chooser: its name and its groups of products.
 */
public class ProductType {
    public final String name;
    public final List<ProductGroup> productGroups;

    /**
     * The groups list is kept as given, not copied.
     */
    public ProductType(String name, List<ProductGroup> productGroups) {
        this.name = name;
        this.productGroups = productGroups;
    }
}
