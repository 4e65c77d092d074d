package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bradanor.velocityweather.Map.Animation.Animation;
import com.bradanor.velocityweather.Map.Animation.AnimationController;
import com.bradanor.velocityweather.Map.Animation.AnimationControllerDataSource;
import com.bradanor.velocityweather.Map.Animation.AnimationControllerListener;
import com.bradanor.velocityweather.Map.PointQuery.WeatherMapPointQuery;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CameraChangeListener;

/**
 * The weather map: keeps the layers drawn on a {@code GoogleMap}, passes the map's events to them
 * and plays the animations of its animation layers.
 */
public class WeatherMap implements AnimationControllerDataSource, AnimationControllerListener {

    /**
     * Receives the animation's state and progress, on the main thread.
     */
    public interface AnimationListener {
        void onAnimationStart(WeatherMap weatherMap);

        void onAnimationStop(WeatherMap weatherMap);

        void onAnimationProgressChanged(WeatherMap weatherMap, Date progressDate, int progressValue);

        void onAnimationLoadingStart(WeatherMap weatherMap);

        void onAnimationLoadingProgressChanged(WeatherMap weatherMap, int progressForBlockingPeriod, int progressForNonBlockingPeriod);

        void onAnimationLoadingFinish(WeatherMap weatherMap);
    }

    /**
     * Called when the map is tapped where no marker is.
     */
    public interface OnWeatherMapClickListener {
        void onWeatherMapClick(LatLng location);
    }

    public interface OnWeatherMapLongClickListener {
        void onWeatherMapLongClick(LatLng location);
    }

    /**
     * Receives the point queries of all layers at a coordinate, or that none has data.
     */
    public interface PointQueriesCallback extends WeatherMapPointQuery.WeatherMapPointQueryCallback {
    }

    /**
     * All of these are public fields, so the set... methods below and direct assignment have the
     * same effect.
     */
    public final GoogleMap googleMap;
    public final Context context;

    /** The layers in the order they were added. */
    public final List<Layer> layers = new ArrayList<>();

    /** Applied to every layer on top of its own opacity. */
    public float layersOpacity = 1.0f;

    public final WeatherMapPointQuery pointQuery = new WeatherMapPointQuery();

    public final AnimationController animationController;
    public AnimationListener animationListener;
    public OnWeatherMapClickListener onWeatherMapClickListener;
    public OnWeatherMapLongClickListener onWeatherMapLongClickListener;

    public WeatherMap(GoogleMap googleMap, Context context) {
        this.googleMap = Preconditions.checkNotNull(googleMap, "googleMap cannot be null");
        this.context = Preconditions.checkNotNull(context, "context cannot be null");
        // The map is both the controller's data source and its listener. The controller calls back
        // into getAnimations and the onAnimation... methods.
        animationController = new AnimationController(this, this);

        // GoogleMap keeps one listener per event, so these replace any that were set before.
        // Setting another one on googleMap later cuts the layers off from that event.
        googleMap.setOnCameraIdleListener(this::onCameraChange);
        googleMap.setOnMarkerClickListener(this::onMarkerClick);
        googleMap.setOnMapClickListener(this::onMapClick);
        googleMap.setOnMapLongClickListener(location -> {
            if (onWeatherMapLongClickListener != null) {
                onWeatherMapLongClickListener.onWeatherMapLongClick(location);
            }
        });
        googleMap.setOnInfoWindowClickListener(marker -> {
            Layer layer = getLayer(marker);
            if (layer != null) {
                layer.onInfoWindowClick(marker);
            }
        });
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Layer layer = getLayer(marker);
                if (layer != null) {
                    layer.onMarkerDragEnd(marker);
                }
            }
        });
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                Layer layer = getLayer(marker);
                return layer != null ? layer.getInfoWindow(WeatherMap.this.context, marker) : null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                Layer layer = getLayer(marker);
                return layer != null ? layer.getInfoContents(WeatherMap.this.context, marker) : null;
            }
        });
    }

    // Layers

    /**
     * Makes a layer of the given type, puts it on the map and creates it with the options.
     *
     * @throws LayerException when the type cannot be made with a no-argument constructor
     */
    public <T extends Layer> T addLayer(Class<T> type, LayerOptions options) {
        Preconditions.checkNotNull(type, "type cannot be null");
        Preconditions.checkNotNull(options, "options cannot be null");

        T layer;
        try {
            // getDeclaredConstructor also finds a private constructor, but newInstance then
            // throws, and that failure becomes the LayerException.
            layer = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new LayerException("Cannot make a layer of " + type.getName(), e);
        }

        // The layer joins the list before attach, so getLayer and getLayersByType already find it
        // while it attaches.
        layers.add(layer);
        layer.attach(this, options);
        return layer;
    }

    public <T extends Layer> List<T> getLayersByType(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Layer layer : layers) {
            if (type.isInstance(layer)) {
                found.add(type.cast(layer));
            }
        }
        return found;
    }

    /**
     * Destroys the layer and takes it off the map; a layer that is not on this map is ignored.
     */
    public void removeLayer(Layer layer) {
        if (layers.remove(layer)) {
            // An animated layer stops the map's animation before it goes, so its animation image
            // goes with it.
            if (layer instanceof AnimationLayer && ((AnimationLayer) layer).animated) {
                // Stopping happens before detach, so the controller stops while the layer's
                // animation still exists.
                stopAnimation();
            }
            layer.detach();
        }
    }

    public <T extends Layer> void removeLayersByType(Class<T> type) {
        for (T layer : getLayersByType(type)) {
            removeLayer(layer);
        }
    }

    /**
     * Takes every layer off the map and drops the listeners; the map is left empty.
     */
    public void invalidate() {
        // The loop runs over a copy because removeLayer shrinks layers while it goes. The other
        // loops over layers copy it too, so a layer callback that adds or removes layers does not
        // end the loop with a ConcurrentModificationException.
        for (Layer layer : new ArrayList<>(layers)) {
            removeLayer(layer);
        }
        animationListener = null;
        onWeatherMapClickListener = null;
        onWeatherMapLongClickListener = null;
    }

    /**
     * Sets the opacity applied to every layer and lets each layer redraw with it.
     */
    public void setLayersOpacity(float opacity) {
        layersOpacity = opacity;
        for (Layer layer : new ArrayList<>(layers)) {
            layer.onUpdateOpacity();
        }
    }

    public void setTrackingModeEnabled(boolean enabled) {
        for (Layer layer : new ArrayList<>(layers)) {
            layer.setTrackingModeEnabled(enabled);
        }
    }

    /**
     * Deselects the selected marker of every layer.
     */
    public void deselectMarkers() {
        for (Layer layer : new ArrayList<>(layers)) {
            if (layer.hasSelectedMarker()) {
                layer.deselectMarker();
            }
        }
    }

    /**
     * Asks every layer what it shows at the location; only the newest request reaches its callback.
     */
    public void getPointQueries(LatLng location, PointQueriesCallback callback) {
        pointQuery.getPointQueries(location, new ArrayList<>(layers), callback);
    }

    // Camera and display

    public CameraPosition getCameraPosition() {
        return googleMap.getCameraPosition();
    }

    public CameraChangeListener getProjection() {
        // Builds a new object on every call from the current projection and camera.
        return new CameraChangeListener(googleMap.getProjection(), googleMap.getCameraPosition());
    }

    public void moveCamera(LatLng location, float zoom) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    public void animateCamera(LatLng location, float zoom) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
    }

    /** Screen pixels per density-independent pixel. */
    public float getScale() {
        // For example, a density of 2.0 means 10 dp is 20 screen pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        googleMap.setPadding(left, top, right, bottom);
    }

    public int getMapType() {
        return googleMap.getMapType();
    }

    public void setMapType(int mapType) {
        googleMap.setMapType(mapType);
    }

    public void setScrollable(boolean scrollable) {
        googleMap.getUiSettings().setScrollGesturesEnabled(scrollable);
    }

    // Events

    public void setOnWeatherMapClickListener(OnWeatherMapClickListener listener) {
        onWeatherMapClickListener = listener;
    }

    public void setOnWeatherMapLongClickListener(OnWeatherMapLongClickListener listener) {
        onWeatherMapLongClickListener = listener;
    }

    /**
     * Passes a touch on the map's view to every layer.
     *
     * @return true when a layer consumed it
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = false;
        for (Layer layer : new ArrayList<>(layers)) {
            // The non-short-circuit |= lets every layer see the event even after an earlier layer
            // has consumed it.
            consumed |= layer.onTouch(view, motionEvent);
        }
        return consumed;
    }

    private void onCameraChange() {
        // Runs when the camera comes to rest, not during movement. One position and projection are
        // taken and shared by all layers.
        CameraPosition cameraPosition = getCameraPosition();
        CameraChangeListener projection = getProjection();
        for (Layer layer : new ArrayList<>(layers)) {
            layer.onCameraChange(cameraPosition, projection);
        }
    }

    /**
     * The layer that owns the marker selects it, after the selection in every layer is cleared.
     */
    private boolean onMarkerClick(Marker marker) {
        Layer layer = getLayer(marker);
        if (layer == null) {
            // Returning false leaves a marker no layer owns to GoogleMap's default click handling.
            return false;
        }
        deselectMarkers();
        return layer.selectMarker(marker);
    }

    private void onMapClick(LatLng location) {
        deselectMarkers();
        if (onWeatherMapClickListener != null) {
            onWeatherMapClickListener.onWeatherMapClick(location);
        }
    }

    private Layer getLayer(Marker marker) {
        // When more than one layer claims the marker, the first layer added wins.
        for (Layer layer : layers) {
            if (layer.isContainsMarker(marker)) {
                return layer;
            }
        }
        return null;
    }

    // Animation

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * Starts, or resumes, the animation of the animation layers.
     *
     * @return false when no layer offers an animation, and nothing starts
     */
    public boolean startAnimation() {
        // getAnimations skips layers whose animation is null, so this is empty when no animation
        // layer has one yet.
        if (getAnimations(animationController).isEmpty()) {
            return false;
        }
        animationController.startAnimation();
        return true;
    }

    public void pauseAnimation() {
        animationController.pauseAnimation();
    }

    public void stopAnimation() {
        animationController.stopAnimation();
    }

    /**
     * Shows the frame at the progress, from 0 (first frame) to 100 (last), and pauses.
     */
    public void setAnimationProgress(int progress) {
        animationController.setAnimationProgress(progress);
    }

    /** The time each frame is shown, in milliseconds. */
    public void setAnimationStep(long animationStep) {
        animationController.animationStep = animationStep;
    }

    /** The time the last frame is held before the animation starts over, in milliseconds. */
    public void setDwellPeriod(long dwellPeriod) {
        animationController.dwellPeriod = dwellPeriod;
    }

    @Override
    public List<Animation> getAnimations(AnimationController controller) {
        List<Animation> animations = new ArrayList<>();
        for (AnimationLayer layer : getLayersByType(AnimationLayer.class)) {
            Animation animation = layer.getAnimation();
            if (animation != null) {
                animations.add(animation);
            }
        }
        return animations;
    }

    @Override
    public void onAnimationPrepare(AnimationController controller) {
    }

    @Override
    public void onAnimationStart(AnimationController controller) {
        if (animationListener != null) {
            animationListener.onAnimationStart(this);
        }
    }

    @Override
    public void onAnimationStop(AnimationController controller) {
        if (animationListener != null) {
            animationListener.onAnimationStop(this);
        }
    }

    @Override
    public void onAnimationProgressChanged(AnimationController controller, Date time, int progress) {
        if (animationListener != null) {
            animationListener.onAnimationProgressChanged(this, time, progress);
        }
    }

    @Override
    public void onAnimationLoadingStart(AnimationController controller) {
        if (animationListener != null) {
            animationListener.onAnimationLoadingStart(this);
        }
    }

    @Override
    public void onAnimationLoadingProgressChanged(AnimationController controller, int loadedFrames, int allFrames) {
        if (animationListener != null) {
            animationListener.onAnimationLoadingProgressChanged(this, loadedFrames, allFrames);
        }
    }

    @Override
    public void onAnimationLoadingFinish(AnimationController controller) {
        if (animationListener != null) {
            animationListener.onAnimationLoadingFinish(this);
        }
    }
}
