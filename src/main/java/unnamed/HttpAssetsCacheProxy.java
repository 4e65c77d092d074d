/*
 * Binder client proxy for the remote HTTP asset cache service named by the descriptor below.
 * cacheAsset writes the request and the callback into a parcel and sends it as transaction code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class HttpAssetsCacheProxy extends RemoteProxyBase implements IInterface
{
	public HttpAssetsCacheProxy(IBinder iBinder)
	{
		super(iBinder, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
	}

	public final void cacheAsset(AssetRequest assetRequest, FileDescriptorCallback2 fileDescriptorCallback2) throws RemoteException
	{
		final Parcel data = obtainParcel();
		ParcelUtils.writeParcelable(data, assetRequest);
		ParcelUtils.writeParcelable(data, fileDescriptorCallback2);
		transact(2, data);
	}
}
