/*
 * Connects a SeveresToolbarFragment to its inflated layout. The constructor finds six buttons by
 * id, stores each in the fragment's field, and attaches a debouncing click listener that calls the
 * fragment's handler for that button. It keeps a separate reference to each view so that unbind
 * can remove the listeners after clearing the fragment's fields. unbind may run only once; a
 * second call throws.
 */
package com.zenletor.threatnet.UI.MapController;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeveresToolbarFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which later treats a null here as an already-cleared binding.
   */
  public SeveresToolbarFragment target;

  /**
   * Each view reference outlives the fragment's matching field during unbind, which clears the
   * fields before detaching listeners.
   */
  public View lightningsView;

  public View nwsWarningsView;

  public View nwsAlertsView;

  public View criticalsView;

  public View vectorsView;

  public View localStormsView;

  /**
   * Buttons are looked up one at a time in this order, so with several ids missing, the exception
   * names lightningsButton first.
   */
  public SeveresToolbarFragment_ViewBinding(final SeveresToolbarFragment target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException with this description if the id is absent from source,
    // and the next call throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_lightnings, "field 'lightningsButton' and method 'onLightningsButtonClick'");
    target.lightningsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_lightnings, "field 'lightningsButton'", ImageButton.class);
    lightningsView = view;
    // DebouncingOnClickListener skips a click that arrives before the main thread has handled the
    // previous click, so one fast double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onLightningsButtonClick();
      }
    });
    // The warnings button calls onWarningsButtonClick, a different handler from the alerts button
    // below.
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_nws_warnings, "field 'nwsWarningsButton' and method 'onWarningsButtonClick'");
    target.nwsWarningsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_nws_warnings, "field 'nwsWarningsButton'", ImageButton.class);
    nwsWarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onWarningsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_nws_alerts, "field 'nwsAlertsButton' and method 'onAlertsButtonClick'");
    target.nwsAlertsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_nws_alerts, "field 'nwsAlertsButton'", ImageButton.class);
    nwsAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onAlertsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_criticals, "field 'criticalsButton' and method 'onCriticalsButtonClick'");
    target.criticalsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_criticals, "field 'criticalsButton'", ImageButton.class);
    criticalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onCriticalsButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_storm_vectors, "field 'vectorsButton' and method 'onStormVectorsButtonClick'");
    target.vectorsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_storm_vectors, "field 'vectorsButton'", ImageButton.class);
    vectorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onStormVectorsButtonClick();
      }
    });
    // The lsr id is routed to onLSRButtonClick and fills localStormsButton, even though that
    // handler's name differs from the field's.
    view = Utils.findRequiredView(source, R.id.button_severes_toolbar_lsr, "field 'localStormsButton' and method 'onLSRButtonClick'");
    target.localStormsButton = Utils.findRequiredViewAsType(view, R.id.button_severes_toolbar_lsr, "field 'localStormsButton'", ImageButton.class);
    localStormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onLSRButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the remaining steps once the field is cleared.
    SeveresToolbarFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes later set…Selected calls on the fragment fail until it binds
    // again.
    target.lightningsButton = null;
    target.nwsWarningsButton = null;
    target.nwsAlertsButton = null;
    target.criticalsButton = null;
    target.vectorsButton = null;
    target.localStormsButton = null;

    // The anonymous listeners hold the fragment, so removing them stops these views from keeping
    // it reachable.
    lightningsView.setOnClickListener(null);
    lightningsView = null;
    nwsWarningsView.setOnClickListener(null);
    nwsWarningsView = null;
    nwsAlertsView.setOnClickListener(null);
    nwsAlertsView = null;
    criticalsView.setOnClickListener(null);
    criticalsView = null;
    vectorsView.setOnClickListener(null);
    vectorsView = null;
    localStormsView.setOnClickListener(null);
    localStormsView = null;
  }
}
