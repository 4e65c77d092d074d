/*
 * Connects ProductChooserFragment's three view fields to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor requires each id to be present with the stated
 * type. Unbind works once, and a second call throws.
 */
package com.zenletor.threatnet.UI.ProductChooser;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.Utils;

public class ProductChooserFragment_ViewBinding implements Unbinder {
  public ProductChooserFragment target;

  public ProductChooserFragment_ViewBinding(ProductChooserFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or is not of the given class, and the quoted field
    // name appears in that error.
    target.productPagesView = Utils.findRequiredViewAsType(source, R.id.tileProducts_Types_RecyclerView, "field 'productPagesView'", RecyclerView.class);
    target.productsView = Utils.findRequiredViewAsType(source, R.id.tileProducts_Products_RecyclerView, "field 'productsView'", RecyclerView.class);
    target.selectedProductsView = Utils.findRequiredViewAsType(source, R.id.tileProducts_LinearLayout_selectedProducts, "field 'selectedProductsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductChooserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the discarded layout.
    target.productPagesView = null;
    target.productsView = null;
    target.selectedProductsView = null;
  }
}
