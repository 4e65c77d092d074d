/*
 * Reads every image property from a remote NativeImageSource once, in the constructor, and keeps
 * the values. A property whose remote call throws RemoteException is logged and falls back to a
 * default: a null drawable or uri, scale 1.0, rotation -1 or image type -1. The getters return
 * these stored values without calling the source again.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class NativeImageAdapter extends NativeImageBase {
	public final NativeImageSource delegate;
	public final Drawable image;
	public final Uri uri;
	public final double scale;
	public final int rotation;
	public final int imageType;

	public NativeImageAdapter(NativeImageSource delegate) {
		this.delegate = delegate;
		Drawable temp;
		try {
			// A null image from the source gives a null drawable without any unwrap call.
			AdUnitConfig image = this.delegate.getImage();
			if (image != null) {
				// The wrapped object is unwrapped and cast, so a wrapper holding something other
				// than a Drawable throws ClassCastException here.
				temp = (Drawable) AdContextProvider.unwrap(image);
			} else {
				temp = null;
			}
		} catch (RemoteException e) {
			AdLog.error("", e);
			temp = null;
		}
		this.image = temp;
		Uri temp_u = null;

		try {
			temp_u = this.delegate.getUri();
		} catch (RemoteException e) {
			AdLog.error("", e);
		}
		this.uri = temp_u;
		double temp_d;

		try {
			temp_d = this.delegate.getScale();
		} catch (RemoteException e) {
			AdLog.error("", e);
			temp_d = 1.0;
		}
		this.scale = temp_d;
		int temp_i;

		try {
			temp_i = this.delegate.getRotation();
		} catch (RemoteException e) {
			AdLog.error("", e);
			temp_i = -1;
		}
		this.rotation = temp_i;
		// The -1 default is kept only when getImageType throws; otherwise the returned type
		// replaces it.
		int temp_t = -1;
		try {
			temp_t = this.delegate.getImageType();
		} catch (RemoteException e) {
			AdLog.error("", e);
		}
		this.imageType = temp_t;
	}

	@Override
	public final double getScale() {
		return this.scale;
	}

	@Override
	public final int getRotation() {
		return this.rotation;
	}

	@Override
	public final Drawable getDrawable() {
		return this.image;
	}

	@Override
	public final Uri getUri() {
		return this.uri;
	}

	@Override
	public final int getImageType() {
		return this.imageType;
	}
}
