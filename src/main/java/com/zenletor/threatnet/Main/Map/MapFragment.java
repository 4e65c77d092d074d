/*
 * Fragment hosting the weather map view: it forwards lifecycle events to that view, hands the
 * loaded map to mapPresenter and acts as the presenter's view through the ServiceListenerSet
 * callbacks. The GPS button stays disabled from onCreateView until onWeatherMapLoaded fires. This
 * fragment is registered with the presenter as service listener in onResume, the presenter is
 * destroyed in onPause, and it is detached in onDestroyView. Tool overlays for signature, compass
 * ruler and point query are inserted directly above the map in mMapLayout. The GPS button is
 * hidden while one of them is shown, and each matching hidden callback shows the button again and
 * removes an overlay.
 */
package com.zenletor.threatnet.Main.Map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.GPSButton;
import com.zenletor.threatnet.UI.ToolTips.ToolTipsPopup;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.bradanor.velocityweather.Map.WeatherMapView;
import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.io.IOException;

import unnamed.BaseFragment;
import unnamed.CameraChangeListener;
import unnamed.CropRegion;
import unnamed.MeasureRulerView;
import unnamed.MapPresenter;
import unnamed.PointQueryView;
import unnamed.ServiceListenerSet;
import unnamed.SignatureView;

public class MapFragment extends BaseFragment
    implements ServiceListenerSet, WeatherMapView.OnWeatherMapReadyCallback {

  public WeatherMapView mMapView;

  public ImageView mLogoImageView;

  public GPSButton mGPSToolButton;

  public ToolTipsPopup mToolTipsPopup;

  public TextView mPointQueryPopup;

  public RelativeLayout mMapLayout;


  /**
   * Not assigned in this class; it must be set before onResume, onPause, onDestroyView or the
   * map-loaded callback use it.
   */
  public MapPresenter mapPresenter;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map, container, false);
    setHasOptionsMenu(true);

    ButterKnife.bind(this, view);

    mGPSToolButton.setEnabled(false);
    // Map loading is requested before onCreate is forwarded to the map view; the result arrives
    // later in onWeatherMapLoaded or onWeatherMapFailedLoading.
    mMapView.getWeatherMapAsync(this);
    mMapView.onCreate(savedInstanceState);

    return view;
  }

  @Override
  public void onWeatherMapLoaded(WeatherMap weatherMap) {
    mapPresenter.attachMap(weatherMap);
    mGPSToolButton.setEnabled(true);
  }

  /**
   * On failure nothing happens, so the GPS button stays disabled.
   */
  @Override
  public void onWeatherMapFailedLoading(Error error) {
  }

  public void onGPSButtonClick() {
    mapPresenter.clearCompasses();
  }

  @Override
  public void onDestroy() {
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    mapPresenter.detach();
    super.onDestroyView();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
    mapPresenter.destroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapPresenter.setServiceListeners(this);
    mMapView.onResume();
  }

  @Override
  public void showLogo(CropRegion cropRegion) {
    Preconditions.checkNotNull(cropRegion, "parameters cannot be null");

    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLogoImageView.getLayoutParams();
    layoutParams.leftMargin = cropRegion.getX();
    layoutParams.topMargin = cropRegion.getY();
    layoutParams.width = cropRegion.getWidth();
    layoutParams.height = cropRegion.getHeight();
    // The margins and size have already been written into the view's existing params object. On
    // IOException the trace is printed, and setLayoutParams and the visibility change are skipped.
    try {
      Uri uri = cropRegion.getUri();
      // The larger side is passed as the decode target, so a 120 by 80 region asks for a bitmap
      // sampled for 120 pixels.
      int dimFilter = Math.max(layoutParams.width, layoutParams.height);
      Bitmap bmp = BitmapHelper.decodeSampledBitmapFromUri(getContext(), uri, dimFilter);
      mLogoImageView.setImageBitmap(bmp);
      mLogoImageView.setLayoutParams(layoutParams);
      mLogoImageView.setVisibility(View.VISIBLE);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void hideLogo() {
    // Dropping the bitmap reference as well as hiding the view lets the bitmap be collected.
    mLogoImageView.setImageBitmap(null);
    mLogoImageView.setVisibility(View.GONE);
  }

  @Override
  public void showToolTip(String text) {
    mToolTipsPopup.show(text);
  }

  @Override
  public void showSignature() {
    mGPSToolButton.setVisibility(View.INVISIBLE);

    int signatureColor = Color.parseColor("#009DFF");
    SignatureView signatureView = new SignatureView(getContext(), signatureColor);
    addMapOverlay(signatureView);
  }

  @Override
  public void onSignatureHidden() {
    mGPSToolButton.setVisibility(View.VISIBLE);
    removeToolOverlays();
  }

  @Override
  public void showCompass(CameraChangeListener cameraChangeListener) {
    mGPSToolButton.setVisibility(View.INVISIBLE);

    MeasureRulerView compassView = new MeasureRulerView(getContext(), cameraChangeListener);
    addMapOverlay(compassView);
  }

  @Override
  public void onCompassHidden() {
    mGPSToolButton.setVisibility(View.VISIBLE);
    removeToolOverlays();
  }

  @Override
  public void setGpsState(int state) {
    mGPSToolButton.setState(state);
  }

  @Override
  public void showPointQuery(CameraChangeListener cameraChangeListener) {
    mGPSToolButton.setVisibility(View.INVISIBLE);
    // Point Query view setup
    PointQueryView pointQueryView = new PointQueryView(getContext(), cameraChangeListener);
    // Each position the point query view reports is passed to the presenter as the map tool
    // position.
    pointQueryView.setListener(latLng -> mapPresenter.setMapToolPosition(latLng));
    addMapOverlay(pointQueryView);
  }

  @Override
  public void onPointQueryHidden() {
    mGPSToolButton.setVisibility(View.VISIBLE);
    removeToolOverlays();
  }

  @Override
  public void hidePointQuery() {
    mPointQueryPopup.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showPointQueryText(String text) {
    mPointQueryPopup.setVisibility(View.VISIBLE);
    mPointQueryPopup.setText(text);
  }

  public final void addMapOverlay(View view) {
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Inserting at the map's index plus one puts the overlay directly above the map and beneath
    // any later siblings. With the map at index 0, the overlay goes to 1 and the child that was at
    // 1 moves to 2.
    int mapIndex = mMapLayout.indexOfChild(mMapView);
    int overlayIndex = mapIndex + 1;
    mMapLayout.addView(view, overlayIndex, lp);
  }

  public final void removeToolOverlays() {
    int childCount = mMapLayout.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = mMapLayout.getChildAt(i);
      // Only the first tool overlay found is removed; returning right away also keeps the loop
      // from reading past the shrunken child count.
      if (child instanceof MeasureRulerView
          || child instanceof SignatureView
          || child instanceof PointQueryView) {
        mMapLayout.removeView(child);
        return;
      }
    }
  }
}
