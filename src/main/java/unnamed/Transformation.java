/*
 * One bitmap transformation step, identified by its key.
 */
package unnamed;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String getKey();
}
