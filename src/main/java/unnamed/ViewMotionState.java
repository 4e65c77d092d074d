/*
 * Stores one keyframe of a view's motion and turns interpolated attribute values into the view's
 * centre, velocity and final layout. Attributes are addressed by index: 1 is x, 2 is y, 3 is
 * width, 4 is height and, in applyToView, 5 is rotation. When a PathController is set, x and y act
 * as a radius and an angle around the path's centre at the current progress. States sort by their
 * position.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Holds the position and size of a view during a motion and applies interpolated values to the view.
 */
public class ViewMotionState implements Comparable<ViewMotionState> {
    /**
     * Names in index order, so position is index 0 and pathRotate is index 5, matching the switch
     * cases below.
     */
    public static String[] SUPPORTED_ATTRIBUTES = {"position", "x", "y", "width", "height", "pathRotate"};

    public int visibility = View.VISIBLE;

    public float alpha;
    public float position;

    public float posX;
    public float posY;
    public float width;
    public float height;

    public float pathRotate = Float.NaN;


    public int curveFit = MotionKey.UNSET;
    public int curveType = MotionKey.UNSET;
    public PathController path = null;
    public LinkedHashMap<String, ViewAttribute> customAttributes = new LinkedHashMap<>();

    public int pathMotionMode = 0;
    /**
     * Scratch arrays indexed by attribute index; applyToView grows them when an index does not fit
     * in the starting 18 slots.
     */
    public double[] mappedValues = new double[18];
    public double[] mappedDeltas = new double[18];

    public CycleCurve keyCycle;
    @Override
    public int compareTo(ViewMotionState o) {
        // Orders by position alone, so two states at the same position compare as equal.
        return Float.compare(position, o.position);
    }


    public void interpolate(double v, int[] mInterpolateData,
                     double[] interpolateVariables, float[] data, double[] velocity, float[] mInterpolateVelocity) {

        float pathX = posX;
        float pathY = posY;
        float pathVX = 0;
        float pathVY = 0;
        float w = width;
        float h = height;
        float vW = 0;
        float vH = 0;

        // Each mInterpolateData entry names the attribute for the matching value and velocity
        // slot; codes outside 1 to 4 are ignored.
        for (int i = 0; i < mInterpolateData.length; i++) {
            float val = (float) interpolateVariables[i];
            float velocityVal = (float) velocity[i];
            switch (mInterpolateData[i]) {
                case 1:
                    pathX = val;
                    pathVX = velocityVal;
                    break;
                case 2:
                    pathY = val;
                    pathVY = velocityVal;
                    break;
                case 3:
                    w = val;
                    vW = velocityVal;
                    break;
                case 4:
                    h = val;
                    vH = velocityVal;
                    break;
            }
        }
        // Centre velocity: the left edge moves at pathVX and the centre also shifts by half the
        // width change, so vX 2 with vW 4 gives 4.
        float dpathX = pathVX + vW / 2 ;
        float dpathY = pathVY + vH / 2;
        if (path != null) {
            float position[] = new float[2];
            float slope[] = new float[2];
            path.getCenter(v, position, slope);
            float x = position[0];
            float y = position[1];
            float dx = slope[0];
            float dy = slope[1];
            double pathRotate = pathX;
            double dist = pathY;
            double vdist = pathVY;
            // Polar placement around the path point: pathX is the radius and pathY the angle in
            // radians, with angle 0 pointing up; radius 10 at angle 0 puts the centre 10 pixels
            // above the path point, and subtracting half the size turns the centre into a top-left
            // corner.
            pathX = ((float) (x + pathRotate * Math.sin(dist) - w / 2));
            pathY = ((float) (y - pathRotate * Math.cos(dist) - h / 2));

            dpathX = (float) (dx + Math.sin(dist) * pathVX + Math.cos(dist) * vdist);
            dpathY = (float) (dy - pathVX * Math.cos(dist) + Math.sin(dist) * vdist);
        }


        // Turns the top-left corner back into the centre for the caller.
        data[0] = pathX + w / 2 + 0;
        data[1] = pathY + h / 2 + 0;
        mInterpolateVelocity[0] = dpathX; // dist pixels per non dimensional time.
        mInterpolateVelocity[1] = dpathY; // pixels per non dimensional time.

    }

    public void applyToView(final float position, final View view, final int[] mAttributeInterpolatorCount, final double[] mInterpolateData,
                     final double[] mDiffData, final double[] mInterpolateVariables) {
        float pathX = posX;
        float pathY = posY;
        float pathVX = 0;
        float pathVY = 0;
        float w = width;
        float h = height;
        float pathRotate = Float.NaN;
        float vW = 0;
        float vH = 0;

        // The last entry of mAttributeInterpolatorCount is taken as the largest attribute index;
        // if it does not fit, both arrays are resized to that index plus one, so a last index of
        // 20 gives 21 slots.
        if (mAttributeInterpolatorCount.length != 0 && mappedValues.length <= mAttributeInterpolatorCount[mAttributeInterpolatorCount.length - 1]) {
            int scratch_data_length = mAttributeInterpolatorCount[mAttributeInterpolatorCount.length - 1] + 1;
            mappedValues = new double[scratch_data_length];
            mappedDeltas = new double[scratch_data_length];
        }
        // NaN marks attributes with no interpolated value this frame, so values from an earlier
        // call are not reused.
        Arrays.fill(mappedValues, Double.NaN);
        for (int i = 0; i < mAttributeInterpolatorCount.length; i++) {
            mappedValues[mAttributeInterpolatorCount[i]] = mInterpolateData[i];
            mappedDeltas[mAttributeInterpolatorCount[i]] = mDiffData[i];

        }
        for (int i = 0; i < mappedValues.length; i++) {
            // An attribute is skipped only when it has no value and no non-zero offset; when
            // mInterpolateVariables is given, it must be at least as long as the scratch arrays.
            if (Double.isNaN(mappedValues[i]) && (mInterpolateVariables == null || mInterpolateVariables[i] == 0)) {
                continue;
            }
            double v = (mInterpolateVariables != null) ?  mInterpolateVariables[i] : 0;
            if (!Double.isNaN(mappedValues[i])) {
                // The value and the offset add up, for example 100 plus 5 gives 105; an offset
                // with no value becomes the value.
                v = mappedValues[i] + v;
            }
            float val = (float) v;
            float diff = (float) (mappedDeltas[i] );
            switch (i) {
                case 1:
                    pathX = val;
                    pathVX = diff ;
                    break;
                case 2:
                    pathY = val;
                    pathVY = diff ;
                    break;
                case 3:
                    w = val;
                    vW = diff ;
                    break;
                case 4:
                    h = val;
                    vH = diff  ;
                    break;
                case 5:
                    pathRotate = val;
                    break;

            }
        }
        float dpathX = pathVX + vW / 2;
        float dpathY = pathVY + vH / 2;
        if (path != null) {
            float pos[] = new float[2];
            float slope[] = new float[2];
            path.getCenter(position, pos, slope);
            float x = pos[0];
            float y = pos[1];
            float dx = slope[0];
            float dy = slope[1];
            double pathRotate2 = pathX;
            double dist = pathY;
            double vdist = pathVY;
            double p1 = (x + pathRotate2 * Math.sin(dist)  - w / 2);
            double py = (y - pathRotate2 * Math.cos(dist) - h / 2);
            // Derivative of the polar placement: the path's slope plus the angle's speed scaled by
            // the radius, plus the radius's own speed.
            double dvdx = dx + Math.sin(dist) * pathVX + Math.cos(dist) * pathRotate2 * vdist;
            double dvdy = dy - pathVX * Math.cos(dist) + pathRotate2 * Math.sin(dist) * vdist;


            pathX = (float) (p1);
            pathY = (float) (py);
            dpathX = (float) dvdx ;
            dpathY = (float) dvdy ;
            // The computed centre velocity is written back into mDiffData when it has room for two
            // values.
            if (mDiffData.length >= 2) {
                mDiffData[0] = dpathX;
                mDiffData[1] = dpathY;
            }
            if (!Float.isNaN(pathRotate)) {
                // Rotation is pathRotate plus the direction of travel in degrees; moving straight
                // down (dx 0, dy 1) gives atan2 of 90, so pathRotate 0 turns the view 90 degrees.
                view.setRotation((float) (pathRotate + Math.toDegrees(Math.atan2(dpathY, dpathX))));
            }
        } else {
            if (!Float.isNaN(pathRotate)) {
                float r = 0;

                view.setRotation((float) (r + (pathRotate + Math.toDegrees(Math.atan2(dpathY, dpathX)))));
            }
        }

        // PreciseLayout views take fractional bounds directly and skip the rounding and measuring
        // below.
        if (view instanceof PreciseLayout) {
            ((PreciseLayout) view).layout(pathX, pathY, pathX+ w, pathY + h);
            return;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values; the
        // cast truncates toward zero, so a left of -0.7 becomes 0.
        float left = pathX + 0.5f;
        float top = pathY + 0.5f;
        // right comes from the unrounded left plus the width, so pathX 10.6 and w 20.3 give left
        // 11.1, l 11, right 31 and a width of 20.
        int right = (int) (left + w);
        int bottom = (int) (top + h);

        int l =  (int) (left) ;
        int t =  (int) (top);
        int r = right;
        int b = bottom;
        int width = (right - l);
        int height = bottom - t;

        // The view is measured only when its size changed; EXACTLY specs force it to the
        // interpolated size before layout.
        boolean remeasure = width != view.getMeasuredWidth() || height !=  view.getMeasuredHeight();

        if (remeasure) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        view.layout(l, t, r , b );

    }


}
