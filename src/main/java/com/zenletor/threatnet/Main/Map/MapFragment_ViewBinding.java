/*
 * Fills MapFragment's view fields by id and type from the inflated layout and routes debounced
 * clicks on the GPS button to onGPSButtonClick. unbind nulls those fields and the click listener,
 * so the fragment's views must not be used after it.
 */
package com.zenletor.threatnet.Main.Map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.GPSButton;
import com.zenletor.threatnet.UI.ToolTips.ToolTipsPopup;
import com.bradanor.velocityweather.Map.WeatherMapView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapFragment_ViewBinding implements Unbinder {
  public MapFragment target;

  public View gpsButtonView;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", WeatherMapView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_map_logo, "field 'mLogoImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_map_gps, "field 'mGPSToolButton' and method 'onGPSButtonClick'");
    // The same view is cast into the typed field and also kept in gpsButtonView so that unbind can
    // remove its listener.
    target.mGPSToolButton = Utils.castView(view, R.id.button_map_gps, "field 'mGPSToolButton'", GPSButton.class);
    gpsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter rather than the field, so clicks reach the
        // fragment until unbind removes this listener.
        target.onGPSButtonClick();
      }
    });
    target.mToolTipsPopup = Utils.findRequiredViewAsType(source, R.id.popup_map_tooltips, "field 'mToolTipsPopup'", ToolTipsPopup.class);
    target.mPointQueryPopup = Utils.findRequiredViewAsType(source, R.id.tv_map_pointquery_popup, "field 'mPointQueryPopup'", TextView.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.layout_map_mapviewlayout, "field 'mMapLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mLogoImageView = null;
    target.mGPSToolButton = null;
    target.mToolTipsPopup = null;
    target.mPointQueryPopup = null;
    target.mMapLayout = null;

    gpsButtonView.setOnClickListener(null);
    gpsButtonView = null;
  }
}
