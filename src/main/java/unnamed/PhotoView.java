package unnamed;

import android.graphics.Bitmap;

public interface PhotoView extends BaseMvp<MapModel> {
    void setIndex(int index);

    void reset();

    void setCount(int count);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setImage(Bitmap bitmap);

    void setLoading(boolean loading);

    void setTitle(String title);
}
