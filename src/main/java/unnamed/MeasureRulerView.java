package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Units;
import com.google.android.gms.maps.model.LatLng;

public class MeasureRulerView extends View {

    public Paint linePaint;
    public Paint circlePaint;
    public Paint textPaint;

    public final float density;

    public Point downPoint;
    public Point startPoint;
    public Point endPoint;

    public double measuredDistance;
    public String distanceLabel;

    public boolean awaitingDragStart = false;

    public final CameraChangeListener mapProjection;

    public MeasureRulerView(Context context, CameraChangeListener mapProjection)
    {
        super(context);

        this.mapProjection = mapProjection;

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        this.density = context.getResources().getDisplayMetrics().density;

        this.setClickable(true);

        // Build the dotted line effect
        float[] dashes = {8*this.density, 5*this.density};
        DashPathEffect dashPathEffect = new DashPathEffect(dashes, 0);

        // Paint for drawn circle
        this.circlePaint.setColor(Color.argb(100, 45, 113, 173));

        // Consistent styling for the line paint
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStrokeWidth(2 * this.density);
        this.linePaint.setPathEffect(dashPathEffect);
        this.linePaint.setShadowLayer(3 * this.density, 0, 1.5f * this.density, 0xdf000000);

        this.textPaint.setTextSize(20 * this.density);
        this.textPaint.setColor(Color.WHITE);
    }

    private String getDistanceLocation()
    {
        // Calculate the distance using Android's library, then format for the user

        LatLng startCoordinate = this.mapProjection.toLatLng(this.startPoint);
        LatLng endCoordinate = this.mapProjection.toLatLng(this.endPoint);

        android.location.Location startLocation = new android.location.Location("point1");
        startLocation.setLatitude(startCoordinate.latitude);
        startLocation.setLongitude(startCoordinate.longitude);

        android.location.Location endLocation = new android.location.Location("point2");
        endLocation.setLatitude(endCoordinate.latitude);
        endLocation.setLongitude(endCoordinate.longitude);

        float distance = endLocation.distanceTo(startLocation);

        DataValue distanceMeasurement = DataValue.build(distance, Units.Meter.getDescription());

        return distanceMeasurement.getDescription(Units.Kilometer, Units.Mile);
    }

    public final double distanceBetween(Point startPoint, Point endPoint) {

        // A missing point gives a distance of zero
        if (startPoint == null || endPoint == null) {
            return 0;
        }

        double sx = Math.pow(endPoint.x - startPoint.x, 2);
        double sy = Math.pow(endPoint.y - startPoint.y, 2);

        return Math.sqrt(sx + sy);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        boolean returnValue;

        if (!isClickable()) {
            // Not clickable; use the default handling
            returnValue = super.dispatchTouchEvent(motionEvent);
        }
        else {

            Context context = getContext();
            float density = context.getResources().getDisplayMetrics().density;

            // On touch down, wait for the first move to record the start point
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                awaitingDragStart = true;
                returnValue = super.dispatchTouchEvent(motionEvent);
            }

            // If the user then drags
            else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {

                // Record the start point on the first move, then update the line once it is
                // longer than the minimum threshold
                if (awaitingDragStart) {
                    awaitingDragStart = false;
                    downPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
                }

                Point endPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());

                double distance = distanceBetween(downPoint, endPoint);

                double minimumDistance = 8 * density;

                if (distance > minimumDistance) {

                    // Update the data for the drawn line
                    this.startPoint = downPoint;
                    this.endPoint = endPoint;

                    this.distanceLabel = this.getDistanceLocation();
                    this.measuredDistance = distance;

                    // Refresh
                    this.invalidate();

                    returnValue = super.dispatchTouchEvent(motionEvent);
                } else { // Distance not met
                    returnValue = super.dispatchTouchEvent(motionEvent);
                }
            }

            // If the user then lifts/stops the drag
            else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP &&
                    !awaitingDragStart) {

                // Update the line once it is longer than the minimum threshold
                Point endPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());

                double distance = distanceBetween(downPoint, endPoint);

                double minimumDistance = 8 * density;

                if (distance > minimumDistance) {

                    // Update the data for the drawn line
                    this.startPoint = downPoint;
                    this.endPoint = endPoint;

                    this.distanceLabel = this.getDistanceLocation();
                    this.measuredDistance = distance;

                    // Refresh
                    this.invalidate();

                    returnValue = super.dispatchTouchEvent(motionEvent);
                } else { // Distance not met
                    returnValue = super.dispatchTouchEvent(motionEvent);
                }
            }

            // Any other action gets the default handling
            else
                returnValue = super.dispatchTouchEvent(motionEvent);
        }

        return returnValue;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if(this.startPoint != null && this.endPoint != null && !TextUtils.isEmpty(this.distanceLabel)) {

            // Draw the circle area around the start point
            // This is before everything else so that it is drawn under the line
            canvas.drawCircle(this.startPoint.x, this.startPoint.y, (float)this.measuredDistance, this.circlePaint);

            // Draw the line connecting the 2 points
            this.linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, this.linePaint);

            // Draw a circle at the termini
            this.linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.startPoint.x, this.startPoint.y, 6*this.density, this.linePaint);
            canvas.drawCircle(this.endPoint.x, this.endPoint.y, 6*this.density, this.linePaint);

            // Measure the width of the distance text
            float textWidth = this.textPaint.measureText(this.distanceLabel);

            // Draw the text centered beneath the start point
            canvas.drawText(this.distanceLabel,
                    this.startPoint.x - (textWidth/2),
                    this.startPoint.y + 20*this.density,
                    this.textPaint);
        }
    }
}
