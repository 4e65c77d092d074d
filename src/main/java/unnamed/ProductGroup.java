package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Products shown together; without multiSelect only one of them can be chosen at a time.
 */
public class ProductGroup {
    public final String name;
    public final List<Product> products;
    public final boolean multiSelect;

    public ProductGroup(String name, List<Product> products, boolean multiSelect) {
        this.name = name;
        this.products = products;
        this.multiSelect = multiSelect;
    }

    /**
     * A fresh list in the group's order, empty when nothing is chosen; changing it does not change
     * the group.
     */
    public List<Product> getSelectedProducts() {
        List<Product> selected = new ArrayList<>();
        for (Product product : products) {
            if (product.isSelected()) {
                selected.add(product);
            }
        }
        return selected;
    }
}
