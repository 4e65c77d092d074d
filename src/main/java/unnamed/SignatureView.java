/*
 * Lets the user draw strokes by touch and keeps finished strokes on an offscreen bitmap. Touch
 * down starts a path, moves extend it with smoothed quadratic segments, and lifting commits the
 * path to the bitmap and then clears it. onDraw paints the committed bitmap first and then the
 * live path. onSizeChanged creates the bitmap, so a stroke finished before the view has a size is
 * cleared without being kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View
{
    public final Path path;
    public final Paint bitmapPaint;
    public final Paint strokePaint;
    public final float density;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public float lastX;
    public float lastY;

    public SignatureView (Context context, int color)
    {
        super (context);
        this.path = new Path ();
        this.bitmapPaint = new Paint (Paint.DITHER_FLAG);
        this.strokePaint = new Paint ();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // From HONEYCOMB on, the view is drawn in a software layer; older platform versions
            // skip the call because setLayerType does not exist there.
            setLayerType (View.LAYER_TYPE_SOFTWARE, null);
        }

        this.density = context.getResources ().getDisplayMetrics ().density;

        strokePaint.setAntiAlias (true);
        strokePaint.setDither (true);
        strokePaint.setColor (color);
        strokePaint.setStyle (Paint.Style.STROKE);
        strokePaint.setStrokeJoin (Paint.Join.ROUND);
        strokePaint.setStrokeCap (Paint.Cap.ROUND);
        // The stroke width is 6 density-independent units, so it scales with screen density: 18 px
        // at density 3.0.
        strokePaint.setStrokeWidth (6 * density);

        // Clickability matters because dispatchTouchEvent draws only while the view is clickable;
        // setClickable(false) stops drawing.
        setClickable (true);
    }

    public final void finishStroke ()
    {
        // The quadratic segments end at midpoints, so this line adds the last accepted point to
        // finish the stroke.
        path.lineTo (lastX, lastY);
        // commit the path to our offscreen
        if (bitmapCanvas != null)
            bitmapCanvas.drawPath (path, strokePaint);

        // kill this so we don't double draw
        path.reset ();
    }

    public final void addPoint (float x, float y)
    {
        if (lastX != 0 && lastY != 0)
        {
            float dx = Math.abs (x - lastX);
            float dy = Math.abs (y - lastY);
            // A point that moves less than 4 px on both axes is ignored and lastX and lastY stay
            // put, so small jitter builds up until one axis passes the threshold. From (10,10), a
            // move to (12,13) is skipped, but a move to (15,11) adds a curve.
            if (dx >= 4 || dy >= 4)
            {
                // The control point is the previous point and the end is the midpoint toward the
                // new one, so consecutive segments join smoothly; from last (10,10) to new
                // (20,30), the segment ends at (15,20).
                path.quadTo (lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
        }
    }

    public final void startStroke (float x, float y)
    {
        path.reset ();
        path.moveTo (x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent event)
    {
        if (isClickable ())
        {
            float x = event.getX ();
            float y = event.getY ();
            switch (event.getAction ())
            {
                case MotionEvent.ACTION_DOWN:
                    startStroke (x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    addPoint (x, y);
                    invalidate ();
                    break;
                case MotionEvent.ACTION_UP:
                    finishStroke ();
                    invalidate ();
                    break;
            }
        }
        // The event still goes to super, so normal click handling runs after drawing.
        return super.dispatchTouchEvent (event);
    }

    @Override
    public void onDetachedFromWindow ()
    {
        super.onDetachedFromWindow ();
        if (bitmap != null)
        {
            bitmap.recycle ();
        }
    }

    @Override
    public void onDraw (Canvas canvas)
    {
        super.onDraw (canvas);
        // draw the committed strokes, then the stroke in progress
        canvas.drawBitmap (bitmap, 0, 0, bitmapPaint);
        canvas.drawPath (path, strokePaint);
    }

    @Override
    public void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged (width, height, oldWidth, oldHeight);
        // Each size change replaces the bitmap with a blank one of the new size, so committed
        // strokes are not carried over.
        this.bitmap = Bitmap.createBitmap (width, height, Bitmap.Config.ARGB_8888);
        this.bitmapCanvas = new Canvas (bitmap);
    }

    public void setColor (int color)
    {
        // The new color applies to the live path and to later commits; strokes already on the
        // bitmap keep their color.
        this.strokePaint.setColor (color);
    }
}
