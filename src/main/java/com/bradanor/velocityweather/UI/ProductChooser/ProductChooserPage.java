/*
 * An immutable chooser page holding a title and a read-only view of its sections; null sections
 * become an empty list.
 */
package com.bradanor.velocityweather.UI.ProductChooser;

import java.util.Collections;
import java.util.List;

public class ProductChooserPage
{
    public final String title;
    public final List<ProductChooserSection> sections;

    public ProductChooserPage(String title, List<ProductChooserSection> sections)
    {
        this.title = title;
        this.sections = sections != null ? Collections.unmodifiableList(sections) : Collections.emptyList();
    }
}
