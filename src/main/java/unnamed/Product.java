package unnamed;

/**
 * A product the chooser offers: its name, its code and whether it is chosen.
 */
public class Product {
    public final String name;
    public final String productCode;
    /**
     * The only mutable field; name and code stay fixed while the chooser flips this.
     */
    public boolean selected;

    public Product(String name, String productCode) {
        this.name = name;
        this.productCode = productCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
