/*
 * Shows one picture that the user can drag with one finger and pinch to resize, and converts the
 * result to and from a CropRegion. setPicturePath or setLogoParameters decodes a reduced-size
 * bitmap into picture. onTouchEvent passes every event to scaleDetector, whose ScaleListener
 * updates scale, and it moves translateX/translateY with the tracked pointer. onDraw applies the
 * translation and then the scale before drawing. getLogoParameters reads this state back out as a
 * CropRegion.
 */
package com.zenletor.threatnet.UI.Logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bradanor.velocityweather.Utilities.BitmapHelper;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.io.IOException;

import unnamed.CropRegion;

public class LogoLayout extends View {

    /**
     * Position of the active pointer at the previous event, in view pixels; each move delta is
     * measured from here.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Id of the pointer that drives dragging, or -1 between gestures; ids stay stable while
     * pointer indices shift.
     */
    public int activePointerId = -1;
    /**
     * Canvas scale for the picture, where 1 is the decoded bitmap's own size; ScaleListener keeps
     * it between 0.1 and 5.
     */
    public float scale = 1;

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each factor is relative to the previous onScale call, so it is multiplied in: 1.0 ×
            // 1.25 × 1.2 gives 1.5.
            scale *= detector.getScaleFactor();
            // Clamps the accumulated value, so 6.0 becomes 5.0 and 0.05 becomes 0.1.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            invalidate();
            // Returning true marks the event handled, so the next factor is measured from the
            // current span.
            return true;
        }
    }


    /**
     * Offset of the picture's top-left corner in view pixels; onDraw applies it before scaling, so
     * the scale does not stretch it.
     */
    public float translateX;
    public float translateY;

    /**
     * Null until a load succeeds; onDraw draws nothing and getLogoParameters returns null while it
     * is null.
     */
    public Drawable picture;
    public Uri pictureUri;
    public ScaleGestureDetector scaleDetector;


    public LogoLayout(Context context) {
        this(context, null, 0);
        initScaleDetector(context);
    }

    public LogoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initScaleDetector(context);
    }

    public LogoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleDetector(context);
    }

    /**
     * Decodes the image at pictureUri and returns it as a drawable bounded to the bitmap's pixel
     * size, or null when the decoder returns no bitmap or throws IOException. A null argument
     * fails the precondition check before anything is decoded.
     */
    public final BitmapDrawable loadPicture(Uri picturePath) {
        Preconditions.checkNotNull(picturePath, "picturePath cannot be null");

        try {
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            final Bitmap originalBitmap = BitmapHelper.decodeSampledBitmapFromUri(getContext(),
                    pictureUri, Math.max(displayMetrics.widthPixels / 5, displayMetrics.heightPixels / 5));
            if (originalBitmap == null) {
                return null;
            }

            final BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), originalBitmap);
            // Bounds at the origin and at natural size let onDraw place and scale the picture
            // through the canvas alone; getLogoParameters also reads these bounds.
            drawable.setBounds(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

            return drawable;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * onTouchEvent uses scaleDetector without a null check, so this must run before the first
     * touch arrives.
     */
    public final void initScaleDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Offsets are truncated to int, and the size is the drawable bounds times scale: bounds
     * 200×100, scale 1.5 and offset (10.7, 20.2) give x 10, y 20, width 300, height 150.
     */
    public CropRegion getLogoParameters() {
        if (picture == null) {
            return null;
        }

        int scaledWidth = (int) (scale * picture.getBounds().width());
        int scaledHeight = (int) (scale * picture.getBounds().height());
        return new CropRegion(pictureUri, (int) translateX, (int) translateY, scaledWidth, scaledHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (picture == null) {
            return;
        }

        // save/restore keeps the translation and scale from leaking into later drawing on the same
        // canvas.
        canvas.save();
        canvas.translate(translateX, translateY);
        // Scaling after translating grows the picture from its top-left corner and leaves the
        // offset in unscaled pixels.
        canvas.scale(scale, scale);

        picture.draw(canvas);
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);

        final int action = event.getAction();
        // ACTION_MASK strips the pointer-index bits, so ACTION_POINTER_UP matches whichever finger
        // lifts.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();

                lastTouchX = x;
                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // The stored id is turned back into this event's index, because indices can change
                // as fingers come and go.
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                // Only move if the ScaleGestureDetector isn't processing a gesture
                if (!scaleDetector.isInProgress()) {
                    final float deltaX = x - lastTouchX;
                    final float deltaY = y - lastTouchY;

                    translateX += deltaX;
                    translateY += deltaY;

                    invalidate();
                }

                // The last position is updated even during a pinch, so dragging resumes without a
                // jump once the pinch ends.
                lastTouchX = x;
                lastTouchY = y;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Pulls the index of the lifting pointer out of the action bits.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                // The active pointer went up, so continue tracking with another one
                if (pointerId == activePointerId) {
                    // Switches to whichever of the first two pointers is still down (index 0 gives
                    // 1, anything else gives 0), and reloads the last position from it to avoid a
                    // jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        // Always claims the event, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Restores a saved placement. Scale comes from the saved height over the picture's intrinsic
     * height, so 300 over 200 gives 1.5. If the load fails, picture becomes null and scale keeps
     * its old value.
     */
    public void setLogoParameters(CropRegion cropRegion) {
        Preconditions.checkNotNull(cropRegion, "logoParameters cannot be null");

        pictureUri = cropRegion.getUri();
        translateX = cropRegion.getX();
        translateY = cropRegion.getY();
        picture = loadPicture(pictureUri);

        if (picture != null) {
            scale = (float) cropRegion.getHeight() / (float) picture.getIntrinsicHeight();
        }
    }

    /**
     * Replaces only the picture; translation and scale carry over to the new image, and picture
     * becomes null if decoding fails.
     */
    public void setPicturePath(Uri picturePath) {
        pictureUri = Preconditions.checkNotNull(picturePath, "picturePath cannot be null");
        picture = loadPicture(pictureUri);
    }

}
