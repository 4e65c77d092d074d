/*
 * Holds one image source for an ImageView and offers static helpers that bind it and set
 * visibility. tryBindView calls load only when both the binding and the view are non-null.
 * bindViewWithTag turns the result into a visibility. setDrawableWithFade picks a drawable from
 * one or two inputs and a fade flag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageBinding {
    /**
     * Defaults to -1 until a resource id is assigned.
     */
    public int resourceId = -1;
    public Uri uri;
    public Bitmap bitmap;
    public Drawable drawable;

    public ImageBinding(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public Uri getUri() {
        return this.uri;
    }

    public boolean load(ImageView imageView, String tag) {
        throw null;
    }

    public static void setDrawableWithFade(Drawable drawable, int firstValue, Drawable otherDrawable, int secondValue, boolean fade, ImageView imageView) {
        // 8 is View.GONE; it stays so only when the first drawable is null, and then the view's
        // image is left unchanged.
        int visibility = 8;
        if (drawable != null) {
            if (otherDrawable != null) {
                // With two drawables, fade wraps both in a TwoColorStateDrawable with the two int
                // values, while no fade merges them through DrawableCombiner.
                if (fade) {
                    drawable = new TwoColorStateDrawable(drawable, otherDrawable, firstValue, secondValue);
                    imageView.setImageDrawable(drawable);
                } else {
                    drawable = DrawableCombiner.combine(drawable, otherDrawable);
                    imageView.setImageDrawable(drawable);
                }
            } else if (fade) {
                otherDrawable = new TwoColorStateDrawable(drawable, firstValue, secondValue);
                imageView.setImageDrawable(otherDrawable);
            } else {
                imageView.setImageDrawable(drawable);
            }
            // 0 is View.VISIBLE, reached whenever a first drawable was given.
            visibility = 0;
        }
        imageView.setVisibility(visibility);
    }

    public static void bindView(ImageBinding imageBinding, ImageView imageView) {
        ImageBinding.bindViewWithTag(imageBinding, imageView, null);
    }

    public static void bindViewWithTag(ImageBinding imageBinding, ImageView imageView, String tag) {
        boolean loaded = ImageBinding.tryBindView(imageBinding, imageView, tag);
        if (imageView != null) {
            // 4 is View.INVISIBLE, so a failed load hides the image but keeps its layout space; a
            // null view is skipped.
            int visibility = loaded ? 0 : 4;
            imageView.setVisibility(visibility);
        }
    }

    public static boolean tryBindView(ImageBinding imageBinding, ImageView imageView, String tag) {
        if (imageBinding != null && imageView != null) {
            return imageBinding.load(imageView, tag);
        }
        return false;
    }
}
