/*
 * Keeps the map's sensor markers in step with the camera. Each camera change, and the first setup
 * in onCreate, cancels the previous RefreshTask and starts a new one on a single-thread executor.
 * The task snapshots the current models and works out off the main thread which shown sensors have
 * left view and which stations newly qualify. Back on the main thread it removes the stale markers
 * and requests a METAR for each new station. Each reply that has a temperature goes to the
 * subclass's addSensorMarker, which adds markers and records them in the shared marker-to-model
 * map through addMarkerModel.
 */
package com.bradanor.velocityweather.Map.Layers.Sensors;

import android.os.AsyncTask;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.SensorArray;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.Core.VelocityWeatherAPI;
import com.bradanor.velocityweather.Map.Layer;
import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.HashMapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CameraChangeListener;
import com.google.android.gms.maps.model.Marker;

public abstract class SensorsLayer extends Layer {
    // region fields

    public OnSensorClickListener onSensorClickListener;

    /**
     * Maps each marker on the map to its model, and several markers may share one model; the
     * background pass reads a copy made in onPreExecute, never this map.
     */
    public Map<Marker, SensorModel> markers = new HashMap<>();
    /**
     * The full station list, loaded once in onCreate; each pass scans it for candidates.
     */
    public List<Sensor> stations;
    /**
     * A single thread, so refresh passes run one after another and never side by side.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The latest pass; a new refresh or onDestroy cancels it.
     */
    public RefreshTask refreshTask;

    // endregion

    // region overrides

    @Override
    public void onCameraChange(CameraPosition cameraPosition, CameraChangeListener cameraChangeListener) {
        refreshSensors(new VisibleRegion(cameraChangeListener.getVisibleRegion().latLngBounds, cameraPosition.zoom));
    }

    @Override
    public void onCreate(LayerOptions layerOptions) {
        Preconditions.checkInstanceOf(layerOptions, SensorsLayerOptions.class);

        // Must be loaded before the first refresh, because the task iterates it.
        this.stations = getSensors();
        refreshSensors(new VisibleRegion(getProjection().getVisibleRegion().latLngBounds, getCameraPosition().zoom));
    }

    @Override
    public void onDestroy() {
        if (refreshTask != null)
            refreshTask.cancel(true);

        for (Marker marker : markers.keySet()) {
            removeMarker(marker);
        }
        markers.clear();
        this.onSensorClickListener = null;
    }

    @Override
    public boolean onSelectMarker(Marker marker) {
        // Null when the marker is not in the map, and the listener then receives null; the
        // selection is always reported as handled.
        SensorModel model = markers.get(marker);

        if (isUseInfoWindow())
            marker.showInfoWindow();
        if (onSensorClickListener != null)
            onSensorClickListener.onClick(model);

        return true;
    }

    // endregion

    public void addMarkerModel(Marker marker, SensorModel model) {
        markers.put(marker, model);
    }

    // region abstract

    public abstract void addSensorMarker(Sensor sensor, Condition condition);

    // endregion

    // region private methods

    private void removeSensorMarker(SensorModel sensor) {
        // Removes every marker mapped to this model, e.g. both the image and text markers of an
        // advanced sensor.
        Collection<Marker> markersToRemove = HashMapHelper.getKeysByValue(markers, sensor);
        for (Marker mapMarker : markersToRemove) {
            removeMarker(mapMarker);
            markers.remove(mapMarker);
        }
    }

    private void removeSensorMarkers(Collection<SensorModel> sensors) {
        for (SensorModel sensor : sensors)
            removeSensorMarker(sensor);
    }

    // endregion

    // region public methods

    /**
     * Get all of the sensor stations
     *
     * @return sensor stations
     */
    public SensorArray getSensors() {
        return VelocityWeatherAPI.miscellaneous().getSensors();
    }

    /**
     * Recreate sensor markers for a new visible region
     *
     * @param visibleRegion new visible region
     */
    public void refreshSensors(VisibleRegion visibleRegion) {
        // Only the newest region matters, so the older pass is cancelled; with one executor thread
        // the new task waits until the old one has stopped.
        if (refreshTask != null)
            refreshTask.cancel(true);

        refreshTask = new RefreshTask();
        refreshTask.executeOnExecutor(executor, visibleRegion);
    }

    /**
     * Listener when a sensor marker is clicked
     *
     * @param onSensorClickListener a listener for when a sensor marker is clicked
     */
    public void setOnSensorClickListener(OnSensorClickListener onSensorClickListener) {
        this.onSensorClickListener = onSensorClickListener;
    }

    // endregion

    // region inner classes
    public class RefreshTask extends AsyncTask<VisibleRegion, Float, Void> {
        /**
         * These two lists are filled in doInBackground and consumed in onPostExecute; cancelling
         * clears them.
         */
        public Collection<SensorModel> removedModels = new ArrayList<SensorModel>();
        public List<Sensor> addedSensor = new ArrayList<Sensor>();
        /**
         * Copy of the marker models taken on the main thread before the pass starts.
         */
        private Collection<SensorModel> currentModels;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Copied here on the main thread, so doInBackground never iterates the live map while
            // it changes.
            currentModels = new ArrayList<SensorModel>(markers.values());
        }

        @Override
        public Void doInBackground(VisibleRegion... params) {
            LatLngBounds bounds = params[0].getBounds();
            float zoom = params[0].getZoom();

            //Remove Sensors, that are no longer needed
            for (SensorModel sensorModel : currentModels) {
                Sensor sensor = sensorModel.station;
                // A sensor is shown only inside the bounds and when its priority is below the
                // zoom; e.g. priority 8 shows at zoom 8.5 but not at zoom 8.
                boolean isVisible = bounds.contains(sensor.coordinate) && sensor.priority - zoom < 0;
                if (!isVisible)
                    removedModels.add(sensorModel);
            }

            //Add all sensors that were not added before
            for (final Sensor sensor : stations) {
                if (!bounds.contains(sensor.coordinate))
                    continue;
                if (sensor.priority - zoom >= 0)
                    continue;
                boolean isAlreadyAdded = false;
                for (SensorModel sensorModel : currentModels) {
                    // Compares references: a station counts as added only if a model holds this
                    // very object from stations.
                    if (sensorModel.station == sensor) {
                        isAlreadyAdded = true;
                        break;
                    }
                }
                if (!isAlreadyAdded) {
                    addedSensor.add(sensor);
                }
            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            removedModels.clear();
            addedSensor.clear();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stale markers are removed before the cancel check.
            removeSensorMarkers(removedModels);

            if (isCancelled())
                return;

            // Each new station costs one METAR request, and its markers appear only when the reply
            // arrives.
            for (final Sensor sensor : addedSensor) {
                VelocityWeatherAPI.observation().getMETAR(sensor.identifier).executeAsync(new UIThreadAPICallback<Condition>() {
                    // A failed request adds no marker, and a later pass that still finds the
                    // station missing asks again.
                    @Override
                    public void onError(Error error) {
                    }

                    @Override
                    public void onResponse(Condition metar) {
                        // Replies without a temperature add nothing. Replies that arrive after a
                        // newer refresh cancelled this task are dropped, and that newer pass
                        // requests the station itself if it still qualifies.
                        if (metar.temperature == null)
                            return;
                        if (RefreshTask.this.isCancelled())
                            return;

                        addSensorMarker(sensor, metar);
                    }
                });
            }
        }
    }

    /**
     * Bounds and zoom captured together on the main thread, so the background pass reads fixed
     * values.
     */
    public class VisibleRegion {
        public LatLngBounds bounds;
        public float zoom;

        public VisibleRegion(LatLngBounds bounds, float zoom) {
            this.bounds = bounds;
            this.zoom = zoom;
        }

        public LatLngBounds getBounds() {
            return bounds;
        }

        public float getZoom() {
            return zoom;
        }
    }

    // endregion

    public interface OnSensorClickListener {
        void onClick(SensorModel sensorModel);
    }
}
