/*
 * Hooks the toolbar clear button to MainActivity.onClearButtonClick through a debouncing click
 * listener and removes that listener again on unbind.
 */
package com.zenletor.threatnet.Main;

import android.view.View;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View clearButtonView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    final MainActivity activity = target;
    View view;
    // Throws if the layout lacks this id; the description string goes into that error message.
    view = Utils.findRequiredView(source, R.id.button_map_toolbar_clear, "method 'onClearButtonClick'");
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClearButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
