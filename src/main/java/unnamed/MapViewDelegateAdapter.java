/*
 * Adapts a MapViewDelegate to the UnifiedNativeAdMapperStub contract by forwarding each call.
 * Views and objects are converted to and from AdUnitConfig wrappers through AdContextProvider.
 * Layers and the camera state are copied into new LayerSnapshot values rather than handing out the
 * delegate's MapLayer objects. Some delegate nulls become an empty list, a -1.0 latitude or a null
 * result rather than a wrapper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MapViewDelegateAdapter extends UnifiedNativeAdMapperStub {
    public final MapViewDelegate delegate;

    public MapViewDelegateAdapter(MapViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String getVersion() {
        return this.delegate.getVersion();
    }

    @Override
    public final double getCenterLatitude() {
        // The delegate's boxed value may be null, which maps to -1.0; the getter is called twice,
        // once for the check and once for the value.
        return delegate.getCenterLatitude() != null ? delegate.getCenterLatitude() : -1.0;
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public final Bundle getOptions() {
        return delegate.getOptions();
    }

    @Override
    public final MeasureToolInterface getLegend() {
        return (delegate.getLegendProvider() != null) ? delegate.getLegendProvider().getLegend() : null;
    }

    @Override
    public final List getLayers() {
        final List<MapLayer> layers = this.delegate.getLayers();
        final List<LayerSnapshot> newLayers = new ArrayList<>();

        // A null layer list yields an empty list rather than null.
        if (layers == null) {
            return newLayers;
        }

        for (MapLayer layer : layers) {
            // Each layer's image, URI, scale, width and height are copied into a new snapshot,
            // keeping the delegate's order.
            newLayers.add(new LayerSnapshot(layer.getImage(), layer.getUri(), layer.getScale(), layer.getWidth(), layer.getHeight()));
        }

        return newLayers;

    }

    @Override
    public final void setSources(AdUnitConfig wrappedMapView, AdUnitConfig optionsWrapper, AdUnitConfig legendWrapper) {
        // Each wrapper is unwrapped and cast; a wrapper that holds another type throws
        // ClassCastException here, before the delegate is reached.
        HashMap options = (HashMap) AdContextProvider.unwrap(optionsWrapper);
        HashMap legend = (HashMap) AdContextProvider.unwrap(legendWrapper);

        View mapView = (View) AdContextProvider.unwrap(wrappedMapView);

        delegate.setSources(mapView, options, legend);
    }

    @Override
    public final String getTitle() {
        return this.delegate.getTitle();
    }

    @Override
    public final MapStyle getStyle() {
        // No style is exposed; callers always get null.
        return null;
    }

    @Override
    public final LayerInfo getCameraState() {
        MapLayer camera = delegate.getCameraState();

        // Same copy as in getLayers, or null when the delegate has no camera state.
        return (camera != null) ? new LayerSnapshot(camera.getImage(), camera.getUri(), camera.getScale(), camera.getWidth(), camera.getHeight()) : null;
    }

    @Override
    public final String getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public final AdUnitConfig getPrimaryTile() {
        View primary = delegate.getPrimaryTile();

        // Only non-null views are wrapped, so a missing tile stays null instead of becoming a
        // wrapper around null.
        return (primary == null) ? null : AdContextProvider.wrap(primary);
    }

    @Override
    public final float getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public final String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public final AdUnitConfig getSecondaryTile() {
        Object secondary = delegate.getSecondaryTile();

        return (secondary == null) ? null : AdContextProvider.wrap(secondary);
    }

    @Override
    public final float getBearing() {
        return delegate.getBearing();
    }
    @Override
    public final float getTilt() { return delegate.getTilt(); }

    @Override
    public final String getUrl() {
        return delegate.getUrl();
    }

    @Override
    public final void setPrimaryTile(AdUnitConfig tileWrapper) {
        // The wrapper must hold a View; the unwrapped tile goes to the delegate as is.
        View tile = (View) AdContextProvider.unwrap(tileWrapper);

        delegate.setPrimaryTile(tile);
    }

    @Override
    public final String getToken() {
        return delegate.getToken();
    }

    @Override
    public final boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public final AdUnitConfig getTileData() {
        View tile = delegate.getTileData();

        return (tile == null) ? null : AdContextProvider.wrap(tile);
    }

    @Override
    public final void setTileData(AdUnitConfig tileWrapper) {
        View tile = (View) AdContextProvider.unwrap(tileWrapper);

        delegate.setTileData(tile);
    }

    @Override
    public final boolean isRunning() {
        return delegate.isRunning();
    }
}
