/*
 * Touch-catching view for the tap tool. Each finger lift is converted from screen pixels into a
 * map coordinate through the CameraChangeListener's toLatLng and passed to the Listener, if one is
 * set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

/**
 * Lies over the map while the tap tool is on and hands its listener the place tapped.
 */
public class PointQueryView extends View {

    public interface Listener {
        void onPointQuery(LatLng latLng);
    }

    public final CameraChangeListener mapProjection;
    public Listener listener;

    public PointQueryView(Context context, CameraChangeListener mapProjection) {
        super(context);
        this.mapProjection = mapProjection;
        setClickable(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP reports a point, so a drag gives one query at the place where the finger
        // lifts. Touch coordinates are cut to whole pixels before projection.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onPointQuery(mapProjection.toLatLng(new Point((int) event.getX(), (int) event.getY())));
        }
        // Returning true for every event, ACTION_DOWN included, makes the rest of the gesture come
        // to this view instead of the map beneath it.
        return true;
    }
}
