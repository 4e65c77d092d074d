/*
 * Connects a TouchToolsFragment to its inflated layout. The constructor finds three buttons by id,
 * assigns each to the fragment's field, and attaches a debouncing click listener that calls the
 * fragment's matching handler. It keeps its own view references so that unbind can detach the
 * listeners after nulling the fragment's fields. unbind may run once; a second call throws.
 */
package com.zenletor.threatnet.UI.MapController;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TouchToolsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding is already cleared.
   */
  public TouchToolsFragment target;

  public View pointQueryView;

  public View telestrationView;

  public View distanceView;

  /**
   * If any id is missing, or its view is not an ImageButton, Utils throws IllegalStateException
   * naming the field and handler, so the failure shows at bind time.
   */
  public TouchToolsFragment_ViewBinding(final TouchToolsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_touch_tools_point_query, "field 'pointQueryButton' and method 'onPointQueryButtonClick'");
    target.pointQueryButton = Utils.findRequiredViewAsType(view, R.id.button_touch_tools_point_query, "field 'pointQueryButton'", ImageButton.class);
    pointQueryView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed on the main thread, so a quick double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onPointQueryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_touch_tools_telestration, "field 'telestrationButton' and method 'onTelestrationButtonClick'");
    target.telestrationButton = Utils.findRequiredViewAsType(view, R.id.button_touch_tools_telestration, "field 'telestrationButton'", ImageButton.class);
    telestrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onTelestrationButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_touch_tools_distance, "field 'distanceButton' and method 'onDistanceButtonClick'");
    target.distanceButton = Utils.findRequiredViewAsType(view, R.id.button_touch_tools_distance, "field 'distanceButton'", ImageButton.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onDistanceButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing after the field is nulled.
    TouchToolsFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointQueryButton = null;
    target.telestrationButton = null;
    target.distanceButton = null;

    // Removing each listener releases the fragment that the anonymous class holds.
    pointQueryView.setOnClickListener(null);
    pointQueryView = null;
    telestrationView.setOnClickListener(null);
    telestrationView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
  }
}
