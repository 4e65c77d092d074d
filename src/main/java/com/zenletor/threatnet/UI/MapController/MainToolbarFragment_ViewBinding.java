/*
 * Connects a MainToolbarFragment to its inflated layout. The constructor finds each of five
 * buttons by id, stores it in the fragment's field, and attaches a debouncing listener that calls
 * the fragment's click handler. It keeps its own reference to each view so that unbind can detach
 * the listeners after clearing the fragment's fields. unbind works once; a second call throws.
 */
package com.zenletor.threatnet.UI.MapController;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainToolbarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later uses that null to detect a repeated call.
   */
  public MainToolbarFragment target;

  /**
   * Kept apart from the fragment's fields because unbind clears those fields before it removes the
   * listeners.
   */
  public View animationButtonView;

  public View productsButtonView;

  public View severesButtonView;

  public View touchToolsButtonView;

  public View radarsButtonView;

  /**
   * If an id is missing from source or its view is not an ImageButton, Utils throws
   * IllegalStateException with the quoted description, so a layout mismatch fails at bind time
   * rather than on a click.
   */
  public MainToolbarFragment_ViewBinding(final MainToolbarFragment target, View source) {
    this.target = target;

    View view;
    // The same view is looked up twice: once as a plain View to hold the listener, then cast to
    // ImageButton for the fragment's field.
    view = Utils.findRequiredView(source, R.id.button_main_toolbar_animation, "field 'animationButton' and method 'onAnimationButtonClick'");
    target.animationButton = Utils.findRequiredViewAsType(view, R.id.button_main_toolbar_animation, "field 'animationButton'", ImageButton.class);
    animationButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has processed
    // the previous one, across all such listeners, so a fast double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onAnimationButtonClick();
      }
    });
    // Same lookup, cast and click wiring as above, for the products button.
    view = Utils.findRequiredView(source, R.id.button_main_toolbar_products, "field 'productsButton' and method 'onProductsButtonClick'");
    target.productsButton = Utils.findRequiredViewAsType(view, R.id.button_main_toolbar_products, "field 'productsButton'", ImageButton.class);
    productsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onProductsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_main_toolbar_severes, "field 'severesButton' and method 'onSeveresButtonClick'");
    target.severesButton = Utils.findRequiredViewAsType(view, R.id.button_main_toolbar_severes, "field 'severesButton'", ImageButton.class);
    severesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onSeveresButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_main_toolbar_touch_tools, "field 'touchToolsButton' and method 'onTouchToolsButtonClick'");
    target.touchToolsButton = Utils.findRequiredViewAsType(view, R.id.button_main_toolbar_touch_tools, "field 'touchToolsButton'", ImageButton.class);
    touchToolsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onTouchToolsButtonClick();
      }
    });
    // Routes this button's clicks to onRadarsButtomButtonClick by that exact name.
    view = Utils.findRequiredView(source, R.id.button_main_toolbar_radars, "field 'radarsButton' and method 'onRadarsButtomButtonClick'");
    target.radarsButton = Utils.findRequiredViewAsType(view, R.id.button_main_toolbar_radars, "field 'radarsButton'", ImageButton.class);
    radarsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onRadarsButtomButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing steps after the field is nulled.
    MainToolbarFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationButton = null;
    target.productsButton = null;
    target.severesButton = null;
    target.touchToolsButton = null;
    target.radarsButton = null;

    // Each anonymous listener holds the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    animationButtonView.setOnClickListener(null);
    animationButtonView = null;
    productsButtonView.setOnClickListener(null);
    productsButtonView = null;
    severesButtonView.setOnClickListener(null);
    severesButtonView = null;
    touchToolsButtonView.setOnClickListener(null);
    touchToolsButtonView = null;
    radarsButtonView.setOnClickListener(null);
    radarsButtonView = null;
  }
}
